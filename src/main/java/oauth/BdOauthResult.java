/*
 * OAuth result carrying an authorization code and state alongside the base status fields.
 */
package oauth;

public final class BdOauthResult extends BdOauthBaseResult {
    public String code;
    public String state;

    @Override
    public final String toString() {
        // retMsg is read through the base class method, while every other base value is read as a
        // field.
        return "BdOauthResult: " +
                ", code=" + this.code +
                ", state = " + this.state +
                ", isDegrade = " + this.isDegrade +
                ", isVisibleAuth = " + this.isVisibleAuth +
                ", isInstallBdApp = " + this.isInstallBdApp +
                ", isPassNewVersion = " + this.isPassNewVersion +
                ", retCode = " + this.retCode +
                ", retMsg = " + this.retMsg() +
                ", retSubCode = " + this.retSubCode +
                ", retSubMsg = " + this.retSubMsg;
    }
}
