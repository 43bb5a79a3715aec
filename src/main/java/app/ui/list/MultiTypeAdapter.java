/*
 * Backs several ListView screens from one list, choosing per viewType how each row is inflated,
 * cached and bound to its item. Rows are recycled through convertView: the first call builds the
 * row and stores a holder with setTag, and later calls get that holder back with getTag and rebind
 * it. setItems replaces the whole list and setCallback updates one callback entry in place, and
 * both call notifyDataSetChanged so the list redraws. Rows for viewTypes 0, 1 and 4 and the
 * default attach a DispatchClickListener that carries a numeric code, a holder or the adapter, and
 * the bound item. Only viewType 3 reports two row kinds, read from each ConfigItem's type.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.CallbackResult;
import model.WaterfallSlot;
import model.AdnInfo;
import app.model.CallbackInfo;
import app.settings.ConfigSpinnerView;
import app.settings.holder.RitHolder;
import app.settings.holder.SelectImageHolder;
import app.settings.holder.SpinnerHolder;
import model.ConfigItem;
import model.RitItem;
import app.ui.listeners.DispatchClickListener;
import app.util.AdnChecker;

import com.renmenix.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One adapter for several list screens. viewType picks the item class, row layout and binding in
 * every override, and getView casts without checking. Items must be AdnInfo for 0, CallbackInfo
 * for 1, ConfigItem for 2 and 3, RitItem for 4, and WaterfallSlot for any other value.
 */
public final class MultiTypeAdapter extends BaseAdapter {

    /**
     * Every override reads this list, and getView casts each element to the class that matches
     * viewType, so an element of another class throws ClassCastException when its row is drawn.
     */
    public final List items;
    public final Context context;
    // Selects which list layout this adapter renders
    public final int viewType;

    /**
     * Each branch does the same work: items starts empty and is filled later through setItems, and
     * any viewType outside 0 to 4 falls through to the slot layout.
     */
    public MultiTypeAdapter(Context context, int viewType) {
        this.viewType = viewType;
        switch (viewType){
            case 0:
                this.items = new ArrayList<>();
                this.context = context;
                break;
            case 1:
                this.items = new ArrayList();
                this.context = context;
                break;
            default:
                this.items = new ArrayList<>();
                this.context = context;
        }
    }

    /**
     * Keeps the caller's list object itself, so setItems later clears and refills that same list;
     * a null list makes getCount throw NullPointerException.
     */
    public MultiTypeAdapter(Context context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    /**
     * Sets viewType to 5, which matches no case, so rows use the default WaterfallSlot branch, and
     * that branch casts context to Activity.
     */
    public MultiTypeAdapter(Activity context) {
        this.viewType = 5;
        this.context = context;
        this.items = new ArrayList();
    }

    /**
     * Clears and refills the held list instead of replacing it, so a list passed to the
     * three-argument constructor is changed too; passing the held list itself leaves it empty,
     * because clear runs before addAll reads it.
     */
    public final void setItems(ArrayList newItems) {
        switch (this.viewType) {
            case 0:
                this.items.clear();
                this.items.addAll(newItems);
                this.notifyDataSetChanged();
                break;
            case 1:
                this.items.clear();
                this.items.addAll(newItems);
                this.notifyDataSetChanged();
                break;
            default:
                this.items.clear();
                this.items.addAll(newItems);
                this.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Every element must be a CallbackInfo. Only the first entry whose name equals callback is
     * marked triggered and enabled and gets listener as its result, and the loop stops there. If
     * no name matches, nothing changes but the list is still redrawn. A null callback never
     * matches, because equals is called on the stored name.
     */
    public final void setCallback(String callback, CallbackResult listener) {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            CallbackInfo info = (CallbackInfo)iterator.next();
            if (info.name.equals(callback)) {
                info.triggered = true;
                info.result = listener;
                info.enabled = true;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Every branch returns the list size, so the row count equals the item count for any viewType.
     */
    @Override
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Returns the stored element without casting it; a position out of range throws
     * IndexOutOfBoundsException from the list.
     */
    @Override
    public final Object getItem(int position) {
        switch (this.viewType) {
            case 0:
                return items.get(position);
            case 1:
                return items.get(position);
            case 2:
                return items.get(position);
            case 3:
                return items.get(position);
            case 4:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    /**
     * Only viewTypes 2, 3 and 4 give each row a distinct id, its position; every other screen
     * reports 0 for all rows.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.viewType) {
            case 2:
                return position;
            case 3:
                return position;
            case 4:
                return position;
            default:
                return 0L;
        }
    }

    /**
     * For viewType 3 the item's type must be 0 or 1: it has to stay below the count of 2 from
     * getViewTypeCount and match one of the two row builders in getView. Other screens use the
     * single type from BaseAdapter.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 3:
                ConfigItem item = (ConfigItem)this.items.get(position);
                return item.type;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Two kinds make ListView keep a separate recycle pool for each type, so a convertView passed
     * back for a viewType 3 row was built for the same type and carries the holder class that
     * getView casts it to.
     */
    @Override
    public final int getViewTypeCount() {
        switch (this.viewType) {
            case 3:
                return 2;
            default:
                return super.getViewTypeCount();
        }
    }

    /**
     * Binding happens on both the inflate path and the reuse path, because a recycled row still
     * shows the data of the item it last held.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result;
        switch (this.viewType) {
            case 0:

                View adnView = convertView;
                AdnViewHolder holder;
                if (convertView == null) {
                    adnView = LayoutInflater.from(this.context).inflate(R.layout.ttt_adn_list_item, parent, false);
                    holder = new AdnViewHolder(this);
                    holder.layout = (RelativeLayout)adnView.findViewById(R.id.adn_layout);
                    holder.icon = (ImageView)adnView.findViewById(R.id.adn_icon);
                    holder.nameText = (TextView)adnView.findViewById(R.id.adn_name);
                    holder.adapterStatusText = (TextView)adnView.findViewById(R.id.adapter_status);
                    holder.sdkStatusText = (TextView)adnView.findViewById(R.id.sdk_status);
                    holder.manifestStatusText = (TextView)adnView.findViewById(R.id.manifest_status);
                    adnView.setTag(holder);
                } else {
                    holder = (AdnViewHolder)adnView.getTag();
                }

                AdnInfo info = (AdnInfo)this.items.get(position);
                // The icon, the name and all three status views are set only when iconRes is
                // positive; otherwise the row keeps whatever those views already show.
                if (info.iconRes > 0) {
                    holder.icon.setImageResource(info.iconRes);
                    holder.nameText.setText(info.displayName);
                    // When the manifest check is unsupported, no manifest lookup is made.
                    boolean manifestCheckUnsupported = AdnChecker.isManifestCheckUnsupported(info.adnName);
                    boolean hasAdapter = AdnChecker.hasAdapter(info.adnName);
                    // Enabled and unselected marks a passing check; a failing check only disables
                    // the view and leaves its selected state as it was.
                    if (hasAdapter) {
                        holder.adapterStatusText.setEnabled(true);
                        holder.adapterStatusText.setSelected(false);
                    } else {
                        holder.adapterStatusText.setEnabled(false);
                    }

                    boolean hasSdk = AdnChecker.hasSdk(info.adnName);
                    if (hasSdk) {
                        holder.sdkStatusText.setEnabled(true);
                        holder.sdkStatusText.setSelected(false);
                    } else {
                        holder.sdkStatusText.setEnabled(false);
                    }

                    // Unsupported manifests show enabled and selected with a fixed text. Otherwise
                    // the text is set back to Manifest, since a recycled row may still show the
                    // unsupported text.
                    if (manifestCheckUnsupported) {
                        holder.manifestStatusText.setEnabled(true);
                        holder.manifestStatusText.setSelected(true);
                        holder.manifestStatusText.setText("不支持检测");
                    } else {
                        boolean isMetadataCorrect = AdnChecker.isManifestConfigured(holder.adapter.context, info.adnName);
                        holder.manifestStatusText.setText("Manifest");
                        if (isMetadataCorrect) {
                            holder.manifestStatusText.setEnabled(true);
                            holder.manifestStatusText.setSelected(false);
                        } else {
                            holder.manifestStatusText.setEnabled(false);
                        }
                    }
                }

                // A new listener is built on each bind, so a click carries the item now at this
                // position and not the one the recycled row showed first.
                DispatchClickListener listener = new DispatchClickListener(3,holder, info);
                holder.layout.setOnClickListener(listener);
                result = adnView;
                break;
            case 1:

                CallbackViewHolder holder2;
                View callbackView = convertView;
                if (convertView == null) {
                    callbackView = LayoutInflater.from(this.context).inflate(R.layout.ttt_callback_list_item, parent, false);
                    holder2 = new CallbackViewHolder();
                    holder2.layout = (LinearLayout)callbackView.findViewById(R.id.callback_layout);
                    holder2.nameText = (TextView)callbackView.findViewById(R.id.callback_name);
                    holder2.arrowImage = (ImageView)callbackView.findViewById(R.id.right_arrow);
                    holder2.infoLayout = (RelativeLayout)callbackView.findViewById(R.id.callback_info_layout);
                    holder2.contentText = (TextView)callbackView.findViewById(R.id.callback_content);
                    callbackView.setTag(holder2);
                } else {
                    holder2 = (CallbackViewHolder)callbackView.getTag();
                }

                CallbackInfo item = (CallbackInfo)this.items.get(position);
                holder2.nameText.setText(item.name);
                holder2.nameText.setEnabled(item.enabled);
                // The four video progress callbacks never show the detail panel or the arrow, even
                // when triggered; any other callback shows them only after setCallback has set
                // triggered. Hiding them with GONE in the else branch stops a recycled row from
                // showing the previous item's panel.
                if (!item.name.equals("onVideoStart") && !item.name.equals("onVideoPause") && !item.name.equals("onVideoResume") && !item.name.equals("onVideoCompleted") && item.triggered) {
                    holder2.infoLayout.setVisibility(View.VISIBLE);
                    holder2.arrowImage.setVisibility(View.VISIBLE);
                    holder2.arrowImage.setSelected(true);
                    holder2.bindInfo(item);
                } else {
                    holder2.infoLayout.setVisibility(View.GONE);
                    holder2.arrowImage.setVisibility(View.GONE);
                }

                DispatchClickListener listener2 = new DispatchClickListener(4,holder2, item);
                holder2.layout.setOnClickListener(listener2);
                result = callbackView;
                break;
            case 2:

                // Both paths set the title and the value, one right after inflating and one on
                // reuse, so each row shows its own ConfigItem.
                ConfigItem data = (ConfigItem)this.items.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_text_item, parent, false);
                    TextPairHolder holder8 = new TextPairHolder();
                    holder8.titleView = convertView.findViewById(R.id.item_title);
                    holder8.subtitleView = convertView.findViewById(R.id.item_content);

                    holder8.titleView.setText(data.title);
                    holder8.subtitleView.setText(data.value);

                    convertView.setTag(holder8);
                }else {
                    TextPairHolder holder8;
                    holder8 = (TextPairHolder) convertView.getTag();
                    holder8.titleView.setText(data.title);
                    holder8.subtitleView.setText(data.value);
                }
                result = convertView;
                break;
            case 3:
                // The type is read first so that the branch below builds or casts the same kind of
                // row that getItemViewType reported: 0 is a text row with a select image and 1 is
                // a ConfigSpinnerView.
                int type = this.getItemViewType(position);
                ConfigItem data2 = (ConfigItem)this.items.get(position);
                if (convertView == null) {
                    SpinnerHolder selectHolder;
                    SelectImageHolder selectImageHolder;
                    switch (type){
                        case 0:
                            convertView = LayoutInflater.from(context).inflate(R.layout.layout_text_item_global, parent, false);
                            selectImageHolder = new SelectImageHolder();
                            TextView title = convertView.findViewById(R.id.item_title);
                            ImageView image = convertView.findViewById(R.id.tt_item_select_img);
                            selectImageHolder.selectImage = image;
                            title.setText(data2.title);
                            // Only the string "1" counts as selected; any other value, null
                            // included, shows the unselected image, because the constant is the
                            // receiver of equals.
                            if ("1".equals(data2.value)) {
                                image.setImageResource(R.drawable.item_select);
                            } else {
                                image.setImageResource(R.drawable.item_unselect);
                            }
                            convertView.setTag(selectImageHolder);
                            break;
                        case 1:
                            // The spinner view is itself the row rather than an inflated layout.
                            // Its header is built from title and folded, and populateItems runs
                            // only after model and context have been assigned.
                            ConfigSpinnerView spinnerView = new ConfigSpinnerView(context);
                            convertView = spinnerView;
                            spinnerView.titleText = data2.title;
                            spinnerView.folded = data2.folded;
                            spinnerView.initHeader();
                            spinnerView.model = data2;
                            spinnerView.context = context;
                            spinnerView.populateItems();
                            selectHolder = new SpinnerHolder();
                            selectHolder.spinnerView = (ConfigSpinnerView) convertView;
                            convertView.setTag(selectHolder);
                            break;
                    }
                }
                else {
                    switch (type){
                        case 0:
                            SelectImageHolder holder8 = (SelectImageHolder) convertView.getTag();
                            ((TextView) convertView.findViewById(R.id.item_title)).setText(data2.title);
                            String value = data2.value;
                            if ("1".equals(value)) {
                                holder8.selectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.item_select));
                            } else {
                                holder8.selectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.item_unselect));
                            }
                            break;
                        case 1:
                            SpinnerHolder holder9 = (SpinnerHolder) convertView.getTag();
                            ConfigSpinnerView spinner = holder9.spinnerView;
                            boolean isFold = data2.folded;
                            String title = data2.title;
                            // The new item is assigned before the fold state and title are applied
                            // and before the options are rebuilt, so the spinner already holds
                            // this item when populateItems runs.
                            spinner.model = data2;
                            spinner.setIsFold(isFold);
                            spinner.setTitleText(title);
                            // Keep only the header child before refilling the options
                            for (int i = spinner.getChildCount() - 1; i >= 1; i--) {
                                spinner.removeView(spinner.getChildAt(i));
                            }
                            spinner.populateItems();
                            break;
                    }
                }
                result = convertView;
                break;

            case 4:
                // This branch fetches the item through getItem, which returns the same list
                // element the other branches read directly.
                RitItem ritItem = (RitItem) getItem(position);
                RitHolder ritHolder;

                if (convertView != null) {
                    ritHolder = (RitHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_rit_item, parent, false);
                    ritHolder = new RitHolder();
                    ritHolder.root = convertView.findViewById(R.id.item_rit_root);
                    ritHolder.ritIdText = convertView.findViewById(R.id.item_rit_id);
                    convertView.setTag(ritHolder);
                }

                // The text and the listener are set on both paths. Code 5 passes the adapter
                // itself, not a holder, as the second argument.
                ritHolder.ritIdText.setText(ritItem.rit);
                DispatchClickListener listener3 = new DispatchClickListener(5,this, ritItem);
                ritHolder.root.setOnClickListener(listener3);

                result = convertView;
                break;

            default:

                SlotViewHolder holder9;
                View slotView = convertView;
                if (convertView == null) {
                    // The cast means a slot screen needs an Activity context; the one-argument
                    // constructor takes an Activity.
                    slotView = LayoutInflater.from((Activity)this.context).inflate(R.layout.ttt_slot_list_item, parent, false);
                    holder9 = new SlotViewHolder(this);
                    holder9.slotLayout = (RelativeLayout)slotView.findViewById(R.id.slot_layout);
                    holder9.adnIcon = (ImageView)slotView.findViewById(R.id.adn_icon);
                    holder9.slotIdText = (TextView)slotView.findViewById(R.id.slot_id);
                    holder9.biddingAdText = (TextView)slotView.findViewById(R.id.bidding_ad);
                    holder9.loadStatusText = (TextView)slotView.findViewById(R.id.slot_load_status);
                    slotView.setTag(holder9);
                } else {
                    holder9 = (SlotViewHolder)slotView.getTag();
                }

                WaterfallSlot slot = (WaterfallSlot)this.items.get(position);
                // The icon is set only when iconRes is positive; otherwise a recycled row keeps
                // its previous icon.
                if (slot.iconRes > 0) {
                    holder9.adnIcon.setImageResource(slot.iconRes);
                }

                holder9.slotIdText.setText(slot.slotId);
                // The badge is shown or hidden on every bind, so the bidding flag never carries
                // over from a recycled row.
                if (slot.isBidding()) {
                    holder9.biddingAdText.setVisibility(View.VISIBLE);
                } else {
                    holder9.biddingAdText.setVisibility(View.GONE);
                }

                // A testState of 0 gives an enabled, selected "not tested" label, and 1 gives an
                // enabled, unselected "completed" label. Any other value, 2 for example, falls to
                // the default: a disabled "failed" label whose selected state is left as it was.
                switch (slot.testState) {
                    case 0:
                        holder9.loadStatusText.setText("未测试");
                        holder9.loadStatusText.setEnabled(true);
                        holder9.loadStatusText.setSelected(true);
                        break;
                    case 1:
                        holder9.loadStatusText.setText("测试完成");
                        holder9.loadStatusText.setEnabled(true);
                        holder9.loadStatusText.setSelected(false);
                        break;
                    default:
                        holder9.loadStatusText.setText("测试失败");
                        holder9.loadStatusText.setEnabled(false);
                }

                // Code 2 sends the slot holder, which keeps a reference to this adapter, along
                // with the slot.
                DispatchClickListener listener4 = new DispatchClickListener(2,holder9, slot);
                holder9.slotLayout.setOnClickListener(listener4);
                result = slotView;
        }

        return result;
    }
}
