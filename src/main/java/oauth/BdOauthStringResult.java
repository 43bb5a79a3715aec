/*
 * Holds an OAuth result whose payload is a single string value.
 */
package oauth;

public final class BdOauthStringResult extends BdOauthBaseResult {
    public String value;
}
