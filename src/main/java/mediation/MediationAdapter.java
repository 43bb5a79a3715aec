/*
 * Receives an OAuth outcome, success or failure, as an OauthResult.
 */
package mediation;

import oauth.OauthResult;

/**
 * The Baidu OAuth result callbacks.
 */
public interface MediationAdapter {
    void onSuccess(OauthResult result);

    void onFailure(OauthResult result);
}
