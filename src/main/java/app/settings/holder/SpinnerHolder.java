/*
 * View-holder with one field: a group row's ConfigSpinnerView.
 */
package app.settings.holder;

import app.settings.ConfigSpinnerView;

/**
 * The group view of a settings group row.
 */
public final class SpinnerHolder {
    public ConfigSpinnerView spinnerView;
}
