/*
 * Routes callbacks from several ad SDK listener interfaces, and a few unrelated helper roles,
 * through one object whose behaviour is picked by the integer kind and applied to the single
 * target object. Ad events such as load, exposure, click, close, video, reward and error are
 * forwarded to the adapter held in target, mostly as a SparseArray of integer keys handed to a
 * callback's apply. Other kinds make the same class act as a JSON converter wrapper (16), a
 * chained 5-byte tag builder (12), a ChaCha20 nonce-plus-ciphertext encoder (13), a buffered
 * cipher step (the default transform branch), a growable list (28), a dependency-injection builder
 * or supplier, and an OAuth result handler that finishes a web view activity (15). Kind and target
 * must be paired by the constructor that is called. Most methods cast target to the type their
 * kind expects, so a mismatched pairing fails with ClassCastException on the first event.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.arch.core.util.Function;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import ads.GdtRewardVideoAd;
import ads.widget.NativeAdView;
import ads.widget.ResultDispatcher;
import ad.bridge.AdBridgeBase;
import ads.UnifiedNativeAd;
import bridge.BridgeUtils;
import chacha20.ChaCha20;
import cipher.ByteBuffering;
import cipher.CipherUtil;
import app.ads.ConfigStore;
import common.AdapterUtils;
import crypto.KeyCache;
import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationBase;
import app.di.SingletonComponentImpl;
import app.hashing.HashAlgorithm;
import app.hashing.LongArrayEncoder;
import app.hashing.LongBitVector;
import app.hashing.ReflectiveHashAlgorithm;
import app.hashing.XxHash32Algorithm;
import json.JsonConverter;
import keys.KeyParams;
import mediation.MediationAdapter;
import oauth.BdOauthJsonResult;
import oauth.OauthResult;
import state.StateHolder;
import util.ArraysUtil;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdAdapter implements NativeExpressMediaListener, NativeADUnifiedListener, UnifiedInterstitialADListener, RewardVideoADListener, NativeADEventListener, UnifiedBannerADListener, GDTAppDialogClickListener, MediationAdapter, Function, JsonConverter, ActivityRetainedComponentBuilder, ComponentSupplier, INativeVideoListener {
    /**
     * Selects which branch of a shared method runs. It is set only by the constructors, and the
     * values the code tests are 0, 1, 2, 3, 5, 7, 8, 12, 13, 16 and 29.
     */
    public int kind;
    /**
     * The one object the chosen behaviour reads or updates. Its runtime type must match the cast
     * in each branch for this kind, for example InterstitialAdapter for kind 2, BannerAdapter for
     * kind 3 and an ArrayList for kind 28.
     */
    public Object target;

    /**
     * Checks only the first and last characters, so "{x}" passes while "[1,2]" and the empty
     * string fail. A failure throws only when ConfigStore.debugLog is set; otherwise the method
     * returns quietly and the caller goes on with the string. A null argument throws
     * NullPointerException from startsWith.
     */
    public static void checkBraces(String json) {
        if (!(json.startsWith("{") && json.endsWith("}"))) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Param is not allowed to be List or JSONArray, rawString:\n ".concat(json));
            if (ConfigStore.debugLog) {
                throw illegalArgumentException;
            }
        }
    }

    /**
     * Kind 24 with no target.
     */
    public AdAdapter() {
        this(24, null);
    }

    /**
     * The argument is discarded; this builds kind 26 with a null target, which get() uses when it
     * needs a bare adapter.
     */
    public AdAdapter(Object ignored) {
        this(26, null);
    }

    /**
     * Only kind 16 parses; any other kind returns null without reading the string. The brace check
     * runs before parsing, so in debug builds a top-level JSON array is rejected before either
     * parser sees it.
     */
    public final Object parseJson(String json, Type type) throws JSONException {
        switch (kind) {
            case 16:
                checkBraces(json);
                // JSONObject and its subclasses are parsed directly, and every other type goes to
                // the wrapped converter. For example, JSONObject.class yields new
                // JSONObject(json), Map.class is delegated, and a parameterized Type that is not a
                // Class is delegated as well.
                return !type.equals(JSONObject.class) && (!(type instanceof Class) || !JSONObject.class.isAssignableFrom((Class) type)) ? ((JsonConverter) this.target).parseJson(json, type) : new JSONObject(json);
            default:
                return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Ignores kind and target. A non-Integer argument throws ClassCastException, while null
        // gives the message ending in "null" because string concatenation prints null that way.
        return "Hello world from section: " + ((Integer) obj);
    }

    /**
     * Only kind 16 serializes; other kinds return null. A null value short-circuits to "{}" before
     * the brace check.
     */
    public final String toJson(Object value) {
        String jsonObject;
        switch (kind) {
            case 16:
                if (value == null) {
                    return "{}";
                }
                // JSON values from org.json are rendered with their own toString instead of the
                // wrapped converter. A JSONArray therefore gives "[...]", which the check below
                // rejects in debug builds.
                if ((value instanceof JSONObject) || (value instanceof JSONArray)) {
                    jsonObject = value.toString();
                } else {
                    jsonObject = ((JsonConverter) this.target).toJson(value);
                }
                checkBraces(jsonObject);
                return jsonObject;
            default:
                return null;
        }
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Needs target to be the SingletonComponentImpl supplied by the kind-25 constructor; each
        // call returns a new component.
        return new ActivityRetainedComponentImpl((SingletonComponentImpl) this.target);
    }

    /**
     * Only states 1 and 2 do anything, and all they do is dereference target, so a null target
     * throws NullPointerException for those two states alone.
     */
    public final void handleState(int state) {
        if (state == 1 || state == 2) {
            ((StateHolder) this.target).getClass();
        }
    }

    /**
     * Three byte transforms chosen by kind: 12 builds a chained tag, 13 encrypts with a fresh
     * nonce, and every other kind feeds a ByteBuffering cipher. Every throwable, including the
     * checked GeneralSecurityException and IllegalBlockSizeException, escapes through rethrow
     * without being wrapped.
     */
    public final byte[] transform(byte[] data) {
        try {
            switch (this.kind) {
                case 12: {
                    // Chains each hash algorithm over the data and the 5-byte tags written so far
                    LongArrayEncoder longArrayEncoder = new LongArrayEncoder();
                    // The running tag is a 40-bit vector, 5 bytes, that starts with all 40 bits
                    // set. Each hash step rewrites part of it in place.
                    LongBitVector longBitVector = new LongBitVector(40);
                    longArrayEncoder.vector = longBitVector;
                    LongBitVector.checkRange(0, 40);
                    if (longBitVector.wordsInUse < 1) {
                        longBitVector.ensureCapacity(1);
                        longBitVector.wordsInUse = 1;
                    }
                    longBitVector.words[0] = longBitVector.words[0] | 0xffffffffffL;
                    // The data is followed by room for one 5-byte tag per algorithm plus the
                    // initial tag. With 10 data bytes and the four algorithms from the two-int
                    // constructor, this is 10 + (4 + 1) * 5 = 35. A negative result can only come
                    // from int overflow and is rejected below.
                    int length = data.length + (((HashAlgorithm[]) this.target).length + 1) * 5;
                    if (data.length == 0) {
                        throw new IllegalArgumentException("original array should not be null or empty".toString());
                    } else if (length >= 0) {
                        // Arrays.copyOf zero-fills the tail, so the tag slots start as zeros
                        // before they are written.
                        byte[] padded = Arrays.copyOf(data, length);
                        byte[] initial = longArrayEncoder.toBytes();
                        AdapterUtils.writeBytes(padded, data.length, initial);
                        int index = 0;
                        while (true) {
                            HashAlgorithm[] algorithms = (HashAlgorithm[]) this.target;
                            if (index >= algorithms.length) {
                                // Only the final tag is returned, cut or zero-padded by copyOf to
                                // exactly 5 bytes.
                                return Arrays.copyOf(longArrayEncoder.toBytes(), 5);
                            }
                            HashAlgorithm hashAlgorithm = algorithms[index];
                            int next = index + 1;
                            // Step i writes its tag at data.length + (i + 1) * 5, just after the
                            // earlier tags. With 10 data bytes, step 0 uses offset 15 and step 3
                            // uses offset 30, so the padded bytes before the offset hold the data,
                            // the initial tag and each earlier step's tag.
                            int offset = (next * 5) + data.length;
                            LongBitVector hash = hashAlgorithm.hash(padded, offset);
                            // The algorithm's seed gives the first tag bit this step touches,
                            // digestBits gives how many bits, and version picks how the hash is
                            // combined with those bits.
                            int from = hashAlgorithm.seed;
                            int bitCount = hashAlgorithm.digestBits;
                            int operation = hashAlgorithm.version;
                            int to = from + bitCount;
                            LongBitVector current = longArrayEncoder.vector;
                            current.getClass();
                            LongBitVector.checkRange(from, to);
                            int used = current.wordsInUse;
                            // The index of the highest set bit plus one, like BitSet.length().
                            // With one word equal to 0xffffffffff this is 64 - 24 = 40.
                            int bitLength = used != 0 ? ((used - 1) * 64) + (64 - Long.numberOfLeadingZeros(current.words[used - 1])) : 0;
                            // Bits [from, to) of the current tag
                            LongBitVector slice;
                            // The slice is empty when the range is empty or starts at or above the
                            // highest set bit. All its bits then read as zero when it is combined.
                            if (bitLength <= from || from == to) {
                                slice = new LongBitVector(0);
                            } else {
                                // The range is clipped to the highest set bit, because bits above
                                // it are zero anyway.
                                if (to > bitLength) {
                                    to = bitLength;
                                }
                                slice = new LongBitVector(to - from);
                                // Index of the slice's last word. For bits 8 to 40 this is (32 -
                                // 1) >> 6 = 0, so the loop below copies nothing and only the
                                // last-word case runs.
                                int lastWord = (to - from) - 1 >> 6;
                                int sourceWord = from >> 6;
                                int shift = from & 63;
                                boolean aligned = shift == 0;
                                for (int word = 0; word < lastWord; word++) {
                                    // Java masks long shift distances to their low 6 bits, so <<
                                    // -from shifts by 64 - (from & 63) and pulls in the low bits
                                    // of the next source word when the range is not word-aligned.
                                    slice.words[word] = aligned ? current.words[sourceWord] : (current.words[sourceWord] >>> from) | (current.words[sourceWord + 1] << (-from));
                                    sourceWord++;
                                }
                                // Keeps the bits of the last source word below to. -1L >>> -to
                                // keeps the low (to & 63) bits, for example 40 bits when to is 40,
                                // and all 64 bits when to is a multiple of 64.
                                long mask = -1L >>> (-to);
                                long[] sliceWords = slice.words;
                                // When the last wanted bit sits below the shift inside its word,
                                // it lies in the following source word, so two words are joined;
                                // otherwise one masked word is shifted down. For bits 8 to 40, 39
                                // is not below 8, so the result is (word & low-40 mask) >>> 8,
                                // which is 32 bits.
                                if (((to - 1) & 63) < shift) {
                                    sliceWords[lastWord] = (current.words[sourceWord] >>> from) | ((current.words[sourceWord + 1] & mask) << (-from));
                                } else {
                                    sliceWords[lastWord] = (current.words[sourceWord] & mask) >>> from;
                                }
                                // Sets the used-word count to every written word, then trims it
                                // down to the highest non-zero word.
                                slice.wordsInUse = lastWord + 1;
                                slice.recalculateWordsInUse();
                            }
                            // Version 0 ANDs the hash into the slice, 1 XORs it, 2 clears the
                            // slice bits that are set in the hash, 3 ORs it, and any other value
                            // XORs like version 1.
                            if (operation != 0) {
                                if (operation != 1) {
                                    if (operation != 2) {
                                        if (operation != 3) {
                                            slice.xor(hash);
                                        } else if (slice != hash) {
                                            // OR: the slice grows to the hash's length first, the
                                            // shared words are ORed, and the hash's extra words
                                            // are copied over unchanged.
                                            int min = Math.min(slice.wordsInUse, hash.wordsInUse);
                                            int sliceUsed = slice.wordsInUse;
                                            int hashUsed = hash.wordsInUse;
                                            if (sliceUsed < hashUsed) {
                                                slice.ensureCapacity(hashUsed);
                                                slice.wordsInUse = hash.wordsInUse;
                                            }
                                            for (int word = 0; word < min; word++) {
                                                slice.words[word] = slice.words[word] | hash.words[word];
                                            }
                                            if (min < hash.wordsInUse) {
                                                System.arraycopy(hash.words, min, slice.words, min, slice.wordsInUse - min);
                                            }
                                        }
                                    } else {
                                        // AND-NOT over the shared words only. Slice words past the
                                        // hash's length stay as they are because the hash has no
                                        // bits there.
                                        for (int word = Math.min(slice.wordsInUse, hash.wordsInUse) - 1; word >= 0; word--) {
                                            long[] sliceWords = slice.words;
                                            sliceWords[word] = (~hash.words[word]) & sliceWords[word];
                                        }
                                        slice.recalculateWordsInUse();
                                    }
                                } else {
                                    slice.xor(hash);
                                }
                            } else if (slice != hash) {
                                // AND: slice words past the hash's length are zeroed and dropped
                                // first, because ANDing with missing hash words would give zero
                                // anyway.
                                while (true) {
                                    int sliceUsed = slice.wordsInUse;
                                    if (sliceUsed <= hash.wordsInUse) {
                                        break;
                                    }
                                    long[] sliceWords = slice.words;
                                    int lastUsed = sliceUsed - 1;
                                    slice.wordsInUse = lastUsed;
                                    sliceWords[lastUsed] = 0;
                                }
                                for (int word = 0; word < slice.wordsInUse; word++) {
                                    long[] sliceWords = slice.words;
                                    sliceWords[word] = sliceWords[word] & hash.words[word];
                                }
                                slice.recalculateWordsInUse();
                            }
                            // Writes the combined bits back into the tag
                            for (int bit = 0; bit < bitCount; bit++) {
                                // Every one of the bitCount destination bits is rewritten. A set
                                // slice bit sets the tag bit and a clear one clears it, and slice
                                // words past wordsInUse read as zero, so a slice narrower than the
                                // range clears the rest of it. 1L << bit uses bit & 63, which
                                // picks the right bit within word bit >> 6.
                                int destBit = from + bit;
                                if (bit < 0) {
                                    throw new IndexOutOfBoundsException("bitIndex < 0: " + bit);
                                }
                                int sliceWord = bit >> 6;
                                if (sliceWord < slice.wordsInUse && (slice.words[sliceWord] & (1L << bit)) != 0L) {
                                    if (destBit < 0) {
                                        throw new IndexOutOfBoundsException("bitIndex < 0: " + destBit);
                                    }
                                    int wordIndex = destBit >> 6;
                                    int required = wordIndex + 1;
                                    // Setting a bit above the current used words first grows the
                                    // tag's storage and used-word count to reach it.
                                    if (current.wordsInUse < required) {
                                        current.ensureCapacity(required);
                                        current.wordsInUse = required;
                                    }
                                    current.words[wordIndex] |= 1L << destBit;
                                } else {
                                    if (destBit < 0) {
                                        throw new IndexOutOfBoundsException("bitIndex < 0: " + destBit);
                                    }
                                    int wordIndex = destBit >> 6;
                                    if (wordIndex < current.wordsInUse) {
                                        long[] currentWords = current.words;
                                        currentWords[wordIndex] = (~(1L << destBit)) & currentWords[wordIndex];
                                        // Clearing a bit can empty the top word, so the used-word
                                        // count is recomputed to keep the highest-set-bit
                                        // calculation of the next step correct.
                                        current.recalculateWordsInUse();
                                    }
                                }
                            }
                            // Stores this step's tag at its slot, so the next algorithm's input
                            // covers it.
                            AdapterUtils.writeBytes(padded, offset, longArrayEncoder.toBytes());
                            index = next;
                        }
                    } else {
                        throw new IllegalArgumentException("length should be more than zero!".toString());
                    }
                }
                case 13:
                    ((ChaCha20) this.target).getClass();
                    // 2147483635 is Integer.MAX_VALUE minus 12, so adding the 12-byte nonce below
                    // cannot overflow int. For example, 100 data bytes produce a 112-byte result.
                    if (data.length <= 2147483635) {
                        ByteBuffer output = ByteBuffer.allocate(data.length + 12);
                        if (output.remaining() - 12 >= data.length) {
                            byte[] nonce = new byte[12];
                            // A fresh random nonce is drawn on each call and stored as the first
                            // 12 bytes of the output, so decrypt can read it back.
                            new SecureRandom().nextBytes(nonce);
                            output.put(nonce);
                            // The key is computed once with BigInteger.modPow from the KeyParams
                            // values and cached in the static KeyCache.key. Later calls in both
                            // directions reuse it.
                            byte[] key = KeyCache.key;
                            if (key == null) {
                                key = new BigInteger(KeyParams.base).modPow(new BigInteger(KeyParams.exponent), new BigInteger(KeyParams.modulus)).toByteArray();
                                KeyCache.key = key;
                            }
                            // The output buffer is already positioned after the nonce, so the
                            // ciphertext fills the remaining data.length bytes.
                            ChaCha20.crypt(nonce, key, output, ByteBuffer.wrap(data));
                            // Returns the whole backing array: the nonce followed by ciphertext of
                            // the same length as the input.
                            return output.array();
                        }
                        throw new IllegalArgumentException("data output is too small");
                    }
                    throw new GeneralSecurityException("data too long");
                // Appends the input to a fixed ByteBuffering buffer, then runs the buffered bytes
                // through its engine according to its mode. Null input is refused before anything
                // is buffered.
                default:
                    if (data == null) {
                        throw new IllegalArgumentException("Null input buffer");
                    }
                    ByteBuffering byteBuffering = (ByteBuffering) this.target;
                    int inputLength = data.length;
                    byteBuffering.getClass();
                    // Empty input skips the append, but whatever is already buffered is still
                    // processed below.
                    if (inputLength != 0) {
                        int offset = byteBuffering.bufferOffset;
                        byte[] buffer = byteBuffering.buffer;
                        int end = offset + inputLength;
                        // Input that would not fit is not copied. Instead bufferOffset is pushed
                        // past the buffer's length so the size check below throws
                        // IllegalBlockSizeException. For example, a 10-byte buffer holding 6 bytes
                        // rejects 5 more.
                        if (end > buffer.length) {
                            byteBuffering.bufferOffset = buffer.length + 1;
                        } else {
                            System.arraycopy(data, 0, buffer, offset, inputLength);
                            byteBuffering.bufferOffset += inputLength;
                        }
                    }
                    int used = byteBuffering.bufferOffset;
                    byte[] content = byteBuffering.buffer;
                    if (used > content.length) {
                        StringBuilder sb2 = new StringBuilder("Data must not be longer than ");
                        sb2.append(byteBuffering.buffer.length);
                        sb2.append(" bytes");
                        throw new IllegalBlockSizeException(sb2.toString());
                    }
                    try {
                        int mode = byteBuffering.mode;
                        // Mode 1 processes the used bytes and then converts the result by
                        // paddingType. Mode 4 converts first and then processes one block. Modes 2
                        // and 3 are refused, and any other mode is treated as impossible.
                        if (mode != 1) {
                            if (mode == 2) {
                                throw new UnsupportedOperationException("only verify supported");
                            } else if (mode == 3) {
                                throw new UnsupportedOperationException("only verify supported");
                            } else if (mode == 4) {
                                SecureRandom secureRandom = CipherUtil.RANDOM;
                                // Mode 4 copies out only the used prefix, so unused trailing
                                // buffer bytes are not passed to convert.
                                if (used != content.length) {
                                    byte[] trimmed = new byte[used];
                                    System.arraycopy(content, 0, trimmed, 0, used);
                                    content = trimmed;
                                }
                                byte[] converted = CipherUtil.convert(content, byteBuffering.paddingType);
                                return byteBuffering.engine.processBlock(converted);
                            } else {
                                throw new AssertionError("Internal error");
                            }
                        } else {
                            return CipherUtil.convert(byteBuffering.engine.processInput(content, used), byteBuffering.paddingType);
                        }
                    } finally {
                        // Runs whether processing returns or throws, so the next call inside this
                        // block starts with an empty buffer.
                        byteBuffering.bufferOffset = 0;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Kind 28 only: target must be the ArrayList made by the int constructor.
     */
    public final void addItem(Object item) {
        ((ArrayList) this.target).add(item);
    }

    /**
     * Appends the elements of an array, Collection, Iterable or Iterator to the kind-28 list, in
     * iteration order. Null and empty arrays add nothing. Collection is tested before Iterable so
     * collections use the bulk addAll, and an Iterator is drained by this call. Primitive arrays
     * such as int[] are not Object[] and fall through to the UnsupportedOperationException.
     */
    public final void addAllItems(Object items) {
        if (items != null) {
            if (items instanceof Object[]) {
                Object[] array = (Object[]) items;
                if (array.length > 0) {
                    ((ArrayList) this.target).ensureCapacity(array.length + ((ArrayList) this.target).size());
                    Collections.addAll((ArrayList) this.target, array);
                    return;
                }
                return;
            } else if (items instanceof Collection) {
                ((ArrayList) this.target).addAll((Collection) items);
            } else if (items instanceof Iterable) {
                for (Object item : (Iterable) items) {
                    ((ArrayList) this.target).add(item);
                }
            } else if (items instanceof Iterator) {
                Iterator iterator = (Iterator) items;
                while (iterator.hasNext()) {
                    ((ArrayList) this.target).add(iterator.next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(items.getClass()));
            }
        }
    }

    @Override
    public final Object get() {
        AdAdapter adapter = new AdAdapter((Object) null);
        // Target must be an ApplicationBase. Each call wraps it in a new ApplicationContextModule
        // and returns a new SingletonComponentImpl over that module.
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((ApplicationBase) this.target);
        adapter.target = applicationContextModule;
        return new SingletonComponentImpl(applicationContextModule);
    }

    /**
     * Reverses kind 13's layout: the first 12 bytes are read as the nonce and the rest is
     * decrypted into a buffer of the same length. Input of exactly 12 bytes gives an empty array,
     * and shorter input throws GeneralSecurityException.
     */
    public final byte[] decrypt(byte[] data) throws GeneralSecurityException {
        ((ChaCha20) this.target).getClass();
        ByteBuffer input = ByteBuffer.wrap(data);
        if (input.remaining() >= 12) {
            byte[] nonce = new byte[12];
            input.get(nonce);
            ByteBuffer output = ByteBuffer.allocate(input.remaining());
            ChaCha20.crypt(nonce, KeyCache.getKey(), output, input);
            return output.array();
        }
        throw new GeneralSecurityException("data too short");
    }

    /**
     * Reward video click. There is no kind check, so target must be a RewardVideoAdapter, and
     * nothing is sent until its interaction has been set.
     */
    @Override
    public final void onADClick() {
        ArraysUtil.log("adn onADClick");
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.interaction != null) {
            rewardVideoAdapter.interaction.notifyClick();
        }
    }

    /**
     * Kind 2 goes to the interstitial interaction, 3 to the banner interaction, 7 and 8 to the
     * native views' own click handlers, and every other kind sends event 1009 to the reward video
     * ad's callback.
     */
    @Override
    public final void onADClicked() {
        switch (this.kind) {
            case 2: {
                ArraysUtil.log("onADClicked");
                InteractionListener listener = ((InterstitialAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyClick();
                }
                return;
            }
            case 3: {
                ArraysUtil.log("onADClicked");
                InteractionListener listener = ((BannerAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyClick();
                }
                return;
            }
            case 7:
                ((NativeAdView) this.target).handleClick();
                return;
            case 8:
                ((UnifiedNativeAd) this.target).handleClick();
                return;
            default:
                if (((GdtRewardVideoAd) this.target).callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    // putHeader fills the two header keys that every message in this class
                    // carries. Only the event code differs between callbacks: 1009 here, 1014 on
                    // close, 1008 on exposure and 1016 on leaving the app.
                    util.BridgeUtils.putHeader(1009, sparseArray, -99999987, -99999985, Void.class);
                    ((GdtRewardVideoAd) this.target).callback.apply(sparseArray);
                }
                return;
        }
    }

    /**
     * Reward video close; like the other reward callbacks it is skipped while no interaction
     * exists.
     */
    @Override
    public final void onADClose() {
        ArraysUtil.log("adn onADClose");
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.interaction != null) {
            rewardVideoAdapter.interaction.notifyClose();
        }
    }

    /**
     * Interstitial close, kind 2, is reported through notifyStateChanged, while banner close, kind
     * 3, uses notifyClosed. Other kinds send 1014 to the reward video ad.
     */
    @Override
    public final void onADClosed() {
        switch (this.kind) {
            case 2: {
                ArraysUtil.log("onADClose");
                InteractionListener listener = ((InterstitialAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyStateChanged();
                }
                return;
            }
            case 3: {
                ArraysUtil.log("onADClose");
                InteractionListener listener = ((BannerAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyClosed();
                }
                return;
            }
            default:
                if (((GdtRewardVideoAd) this.target).callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    util.BridgeUtils.putHeader(1014, sparseArray, -99999987, -99999985, Void.class);
                    ((GdtRewardVideoAd) this.target).callback.apply(sparseArray);
                }
                return;
        }
    }

    @Override
    public final void onADError(AdError adError) {
    }

    @Override
    public final void onADExpose() {
    }

    /**
     * Kind 7 forwards exposure to the NativeAdView, and every other kind treats target as a
     * UnifiedNativeAd.
     */
    @Override
    public final void onADExposed() {
        switch (this.kind) {
            case 7:
                ((NativeAdView) this.target).handleExposure();
                return;
            default:
                ((UnifiedNativeAd) this.target).handleExposure();
                return;
        }
    }

    /**
     * Exposure for interstitial (2) and banner (3) goes through their interaction listeners. Other
     * kinds send event 1008 to the reward video ad.
     */
    @Override
    public final void onADExposure() {
        switch (this.kind) {
            case 2: {
                ArraysUtil.log("onADExposure");
                InteractionListener listener = ((InterstitialAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyExposure();
                }
                return;
            }
            case 3: {
                ArraysUtil.log("onADExposure");
                InteractionListener listener = ((BannerAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyExposure();
                }
                return;
            }
            default:
                if (((GdtRewardVideoAd) this.target).callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    util.BridgeUtils.putHeader(1008, sparseArray, -99999987, -99999985, Void.class);
                    ((GdtRewardVideoAd) this.target).callback.apply(sparseArray);
                }
                return;
        }
    }

    /**
     * Interstitials (kind 2) report nothing here. The banner sends 60012 straight through its
     * listener's callback, so both the listener and the callback must be set. Other kinds send
     * 1016 to the reward video ad.
     */
    @Override
    public final void onADLeftApplication() {
        switch (this.kind) {
            case 2:
                break;
            case 3: {
                ArraysUtil.log("onADLeftApplication");
                InteractionListener listener = ((BannerAdapter) this.target).interaction;
                if (listener != null && listener.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    util.BridgeUtils.putHeader(60012, sparseArray, -99999987, -99999985, Void.class);
                    listener.callback.apply(sparseArray);
                }
                break;
            }
            default:
                if (((GdtRewardVideoAd) this.target).callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    util.BridgeUtils.putHeader(1016, sparseArray, -99999987, -99999985, Void.class);
                    ((GdtRewardVideoAd) this.target).callback.apply(sparseArray);
                }
                return;
        }
    }

    /**
     * Reward video load. ensureInteraction runs before the message is built, so key 50005 carries
     * the interaction the adapter holds after that call, together with success code 60000.
     */
    @Override
    public final void onADLoad() {
        ArraysUtil.log("adn onADLoad");
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.loadCallback != null) {
            rewardVideoAdapter.ensureInteraction();
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, rewardVideoAdapter.interaction);
            rewardVideoAdapter.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Wraps each returned ad in an item with exposed set to false and its own event listener:
     * NativeAdItem for kind 1, NativeFeedItem for other kinds. A null list sends nothing, while an
     * empty list sends an empty item list under 50015. Both branches send the same keys and
     * values, because a SparseArray does not depend on put order.
     */
    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        Integer loadedCode = 60000;
        switch (this.kind) {
            case 1: {
                ArraysUtil.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ").append(list != null ? list.size() : 0).toString());
                NativeUnifiedAdapter nativeUnifiedAdapter = (NativeUnifiedAdapter) this.target;
                if (nativeUnifiedAdapter.loadCallback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, loadedCode);
                    sparseArray.put(-99999985, null);
                    ArrayList arrayList = new ArrayList(list.size());
                    for (NativeUnifiedADData nativeUnifiedADData : list) {
                        NativeAdItem item = new NativeAdItem();
                        item.exposed = false;
                        item.eventListener = new NativeAdItemListener(item);
                        item.adData = nativeUnifiedADData;
                        arrayList.add(item);
                    }
                    sparseArray.put(50015, arrayList);
                    nativeUnifiedAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            default: {
                ArraysUtil.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ").append(list != null ? list.size() : 0).toString());
                NativeFeedAdapter nativeFeedAdapter = (NativeFeedAdapter) this.target;
                if (nativeFeedAdapter.loadCallback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ArrayList arrayList = new ArrayList(list.size());
                    for (NativeUnifiedADData nativeUnifiedADData : list) {
                        NativeFeedItem item = new NativeFeedItem();
                        item.exposed = false;
                        item.eventListener = new NativeFeedItemListener(item);
                        item.adData = nativeUnifiedADData;
                        arrayList.add(item);
                    }
                    sparseArray.put(50015, arrayList);
                    sparseArray.put(-99999987, loadedCode);
                    sparseArray.put(-99999985, null);
                    nativeFeedAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Only the banner reports opening, through notifyStateChanged. Kind 2 ignores it.
     */
    @Override
    public final void onADOpened() {
        switch (this.kind) {
            case 2:
                break;
            default: {
                ArraysUtil.log("onADOpened");
                InteractionListener listener = ((BannerAdapter) this.target).interaction;
                if (listener != null) {
                    listener.notifyStateChanged();
                }
                break;
            }
        }
    }

    /**
     * Code 60008 with the interaction under 50005 goes to the interstitial or banner load
     * callback. The banner creates its InteractionListener with mode 1 only if it has none yet.
     * Other kinds report through the reward video ad's bidding listener.
     */
    @Override
    public final void onADReceive() {
        Integer receivedCode = 60008;
        switch (this.kind) {
            case 2: {
                ArraysUtil.log("adn onADReceive");
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) this.target;
                if (interstitialAdapter.loadCallback != null) {
                    interstitialAdapter.ensureInteraction();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, receivedCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, interstitialAdapter.interaction);
                    interstitialAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            case 3: {
                ArraysUtil.log("adn onADReceive");
                BannerAdapter bannerAdapter = (BannerAdapter) this.target;
                if (bannerAdapter.loadCallback != null) {
                    if (bannerAdapter.interaction == null) {
                        bannerAdapter.interaction = new InteractionListener(bannerAdapter.owner, 1);
                    }
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, receivedCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, bannerAdapter.interaction);
                    bannerAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            default: {
                GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
                // The responded flag lets only the first of onADReceive and onNoAD report a result
                // for this ad, so a later duplicate is dropped.
                if (!rewardVideoAd.responded) {
                    rewardVideoAd.responded = true;
                    if (rewardVideoAd.rewardVideoAD != null) {
                        // Price bidding passes the ad's eCPM as the bid and turns a value of zero
                        // or less into 0.0; for example, -1 becomes 0.0. Level bidding passes the
                        // eCPM level instead. Neither is set when the ad object is null, but
                        // success is still reported.
                        if (rewardVideoAd.config.listener.isPriceBidding()) {
                            int ecpm = rewardVideoAd.rewardVideoAD.getECPM();
                            rewardVideoAd.setBidPrice(ecpm > 0 ? ecpm : 0.0d);
                        } else if (rewardVideoAd.config.listener.isLevelBidding()) {
                            rewardVideoAd.setBidLevel(rewardVideoAd.rewardVideoAD.getECPMLevel());
                        }
                    }
                    rewardVideoAd.config.listener.onLoadSuccess(rewardVideoAd, rewardVideoAd.callback);
                }
                return;
            }
        }
    }

    /**
     * Reward video show; forwarded only while an interaction exists.
     */
    @Override
    public final void onADShow() {
        ArraysUtil.log("adn onADShow");
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.interaction != null) {
            rewardVideoAdapter.interaction.notifyShow();
        }
    }

    @Override
    public final void onADStatusChanged() {
    }

    /**
     * Sends code 8212 with the pressed button under key 8095 to the dispatcher host's callback. It
     * is skipped when the host or its callback is null.
     */
    @Override
    public final void onButtonClick(int button) {
        ResultDispatcher dispatcher = (ResultDispatcher) this.target;
        if (dispatcher.host != null && dispatcher.host.getCallback() != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            util.BridgeUtils.putHeader(8212, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8095, button);
            ((ResultDispatcher) this.target).host.getCallback().apply(sparseArray);
        }
    }

    /**
     * Reward video load failure: code 60001 with the SDK error wrapped under 50006.
     */
    @Override
    public final void onError(AdError adError) {
        ArraysUtil.log("adnOnError adError = " + adError);
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.loadCallback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            rewardVideoAdapter.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Needs target to be the WebViewActivity given to the kind-15 constructor. The activity gets
     * RESULT_CANCELED with an intent built from the result's code and JSON text, and is then
     * finished.
     */
    @Override
    public final void onFailure(OauthResult result) {
        BdOauthJsonResult jsonResult = (BdOauthJsonResult) result;
        // The result must be a BdOauthJsonResult or the cast throws.
        Intent intent = AdapterUtils.createResultIntent(jsonResult.code, jsonResult.toJsonString());
        ((WebViewActivity) this.target).setResult(Activity.RESULT_CANCELED, intent);
        ((WebViewActivity) this.target).finish();
    }

    /**
     * Kinds 1, 2 and 3 send failure code 60001 with the wrapped error under 50006 to their load
     * callback. Kind 5 hands the error to NativeFeedAdapter.notifyNoAd. Other kinds report to the
     * reward video ad once, guarded by responded.
     */
    @Override
    public final void onNoAD(AdError adError) {
        Integer errorCode = 60001;
        switch (this.kind) {
            case 1: {
                ArraysUtil.log("onNoAD adError = " + adError);
                NativeUnifiedAdapter nativeUnifiedAdapter = (NativeUnifiedAdapter) this.target;
                if (nativeUnifiedAdapter.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, errorCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdErrorWrapper(adError));
                    nativeUnifiedAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            case 2: {
                ArraysUtil.log("adnOnError adError = " + adError);
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) this.target;
                if (interstitialAdapter.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, errorCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdErrorWrapper(adError));
                    interstitialAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            case 3: {
                ArraysUtil.log("adnOnError adError = " + adError);
                BannerAdapter bannerAdapter = (BannerAdapter) this.target;
                if (bannerAdapter.loadCallback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, errorCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdErrorWrapper(adError));
                    bannerAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            case 5:
                ArraysUtil.log("onNoAD adError = " + adError);
                NativeFeedAdapter.notifyNoAd((NativeFeedAdapter) this.target, adError);
                return;
            default: {
                GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.target;
                if (!rewardVideoAd.responded) {
                    rewardVideoAd.responded = true;
                    // A null error is reported as code -1 with a fixed message, so onLoadFail
                    // still receives a failure.
                    rewardVideoAd.config.listener.onLoadFail(adError != null ? adError.getErrorCode() : -1, adError != null ? adError.getErrorMsg() : "\u4f4d\u7f6e\u9519\u8bef");
                }
                return;
            }
        }
    }

    @Override
    public final void onRenderFail() {
    }

    @Override
    public final void onRenderSuccess() {
    }

    /**
     * Sends code 60007 with the SDK's reward map under 50010. Both the interaction and its
     * callback must be set, or nothing is sent.
     */
    @Override
    public final void onReward(Map map) {
        BridgeUtils.logValue("adn onReward map = ", map);
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.interaction != null) {
            AdInteraction interaction = rewardVideoAdapter.interaction;
            if (interaction.callback != null) {
                SparseArray<Object> sparseArray = new SparseArray<>();
                util.BridgeUtils.putHeader(60007, sparseArray, -99999987, -99999985, Void.class);
                sparseArray.put(50010, map);
                interaction.callback.apply(sparseArray);
            }
        }
    }

    /**
     * Returns RESULT_OK with the result's JSON text under "extra_oauth_result_json", then finishes
     * the activity.
     */
    @Override
    public final void onSuccess(OauthResult result) {
        BdOauthJsonResult jsonResult = (BdOauthJsonResult) result;
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", jsonResult.json.toString());
        ((WebViewActivity) this.target).setResult(Activity.RESULT_OK, intent);
        ((WebViewActivity) this.target).finish();
    }

    /**
     * Code 60003 with the interaction under 50005 goes to the interstitial (2) or reward video
     * (other kinds) load callback, after ensureInteraction. The banner (3) ignores caching.
     */
    @Override
    public final void onVideoCached() {
        Integer cachedCode = 60003;
        switch (this.kind) {
            case 2: {
                ArraysUtil.log("adn onVideoCached");
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) this.target;
                if (interstitialAdapter.loadCallback != null) {
                    interstitialAdapter.ensureInteraction();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, cachedCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, interstitialAdapter.interaction);
                    interstitialAdapter.loadCallback.apply(sparseArray);
                }
                return;
            }
            case 3:
                break;
            default: {
                ArraysUtil.log("adn onVideoCached");
                RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
                if (rewardVideoAdapter.loadCallback != null) {
                    rewardVideoAdapter.ensureInteraction();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, cachedCode);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, rewardVideoAdapter.interaction);
                    rewardVideoAdapter.loadCallback.apply(sparseArray);
                }
                break;
            }
        }
    }

    @Override
    public final void onVideoComplete() {
        ArraysUtil.log("adn onVideoComplete");
        RewardVideoAdapter rewardVideoAdapter = (RewardVideoAdapter) this.target;
        if (rewardVideoAdapter.interaction != null) {
            rewardVideoAdapter.interaction.notifyVideoComplete();
        }
    }

    /**
     * Kind 0 ignores express video errors. Other kinds send code 60010 with the wrapped error
     * under 50006, and put Void.class directly under the second header key instead of calling
     * putHeader.
     */
    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ArraysUtil.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
                NativeExpressAdapter expressAdapter = (NativeExpressAdapter) this.target;
                if (expressAdapter.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60010);
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new AdErrorWrapper(adError));
                    expressAdapter.callback.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Kind 0 ignores completion. Other kinds send code 60005 to the express adapter's callback
     * when it is set.
     */
    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ArraysUtil.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
                NativeExpressAdapter expressAdapter = (NativeExpressAdapter) this.target;
                if (expressAdapter.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    util.BridgeUtils.putHeader(60005, sparseArray, -99999987, -99999985, Void.class);
                    expressAdapter.callback.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long time) {
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Kind 0 is also the Baidu native video's listener; its target is the ad (ad.baidu.BaiduNativeAd),
     * whose callback gets the completion and the error. A pause, a start or a resume sends nothing.
     */
    @Override // INativeVideoListener
    public final void onCompletion() {
        ((AdBridgeBase) this.target).reportVideoComplete();
    }

    /**
     * Baidu native video error, forwarded to the AdBridgeBase in target.
     */
    @Override // INativeVideoListener
    public final void onError() {
        ((AdBridgeBase) this.target).notifyVideoError();
    }

    @Override // INativeVideoListener
    public final void onPause() {
    }

    @Override // INativeVideoListener
    public final void onRenderingStart() {
    }

    @Override // INativeVideoListener
    public final void onResume() {
    }

    /**
     * Kind 29 renders its String target in angle brackets, so "abc" gives "<abc>" and a null
     * target gives "<null>". Other kinds fall back to Object's default text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 29:
                StringBuilder sb = new StringBuilder("<");
                sb.append((String) this.target);
                sb.append('>');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The general constructor. The caller must pass the target type that the kind's branches cast
     * to.
     */
    public AdAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 28 list of the given initial capacity; a negative capacity makes ArrayList throw
     * IllegalArgumentException.
     */
    public AdAdapter(int capacity) {
        this.kind = 28;
        this.target = new ArrayList(capacity);
    }

    /**
     * Sets only the kind and leaves target null, so only branches that do not read target are
     * usable.
     */
    public AdAdapter(int kind, Object ignored) {
        this.kind = kind;
    }

    /**
     * Kind 15: the OAuth callbacks finish this activity with the result.
     */
    public AdAdapter(WebViewActivity webViewActivity) {
        this.kind = 15;
        this.target = webViewActivity;
    }

    /**
     * Kind 25: build() creates retained components from this singleton component.
     */
    public AdAdapter(SingletonComponentImpl singletonComponentImpl) {
        this(singletonComponentImpl, 25);
    }

    /**
     * The second argument is ignored. Kind 13 gets a ChaCha20 target, and any other kind gets the
     * four-algorithm array that kind 12's transform walks, which makes the tag space (4 + 1) * 5 =
     * 25 bytes.
     */
    public AdAdapter(int kind, int variant) {
        this.kind = kind;
        if (kind != 13) {
            this.target = new HashAlgorithm[]{new ReflectiveHashAlgorithm(8, 0), new XxHash32Algorithm(0), new XxHash32Algorithm(1), new ReflectiveHashAlgorithm(7, 1)};
        } else {
            this.target = new ChaCha20();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates unchanged. The RuntimeException return type lets callers
        // write throw rethrow(th), so the compiler sees that the branch does not fall through.
        throw (T) thrown;
    }
}
