/*
 * A single static holder whose value field is volatile, so callbacks on other threads see a page
 * as soon as it is set or cleared.
 */
package util;

/**
 * The open ad-unit info page, for the preview callbacks that report test states to it.
 */
public final class OpenInfoPage {
    public static final InfoHolder infoHolder = new InfoHolder();

    private OpenInfoPage() {
    }

    /**
     * value is an InfoPage while a MediationRitInfoActivity is open, else null.
     */
    public static final class InfoHolder {
        public volatile Object value;
    }
}
