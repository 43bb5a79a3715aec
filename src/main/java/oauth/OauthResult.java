package oauth;

/**
 * A result the Baidu OAuth callbacks hand to onSuccess and onFailure.
 */
public class OauthResult {
}
