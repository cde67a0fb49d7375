package com.amazonaws.waf.mobilesdk.token;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * WAF configuration
 *
 */
public class WAFConfiguration {

    /**
     * The refresh delay must lie within 88..300 seconds inclusive, and the builder defaults to the
     * lower bound.
     */
    private static final long MIN_TOKEN_REFRESH_DELAY_IN_SECONDS = 88;
    private static final long MAX_TOKEN_REFRESH_DELAY_IN_SECONDS = 5 * 60;
    /**
     * Upper bound for the error retry delay: 30000 ms is 30 seconds.
     */
    private static final long MAX_RETRY_MILLI_SECONDS = 30000;

    /**
     * An explicit retry count must be within 0..10 inclusive; the other two constants are the
     * defaults picked by background refresh.
     */
    private static final int MAX_RETRY_BEFORE_RETURNING_CALLBACK = 10;
    private static final int MAX_RETRY_NON_BACKGROUND = 3;
    private static final int NON_RETRY_BACKGROUND = 5;

    private String applicationIntegrationUrl;
    private URL applicationIntegrationUrlObject;
    private String domainName;
    private String cookieDomain;
    private boolean setTokenCookie;
    private String tokenCookiePath;
    private long tokenRefreshDelaySec;
    private int maxRetryCount;
    private long maxErrorTokenRefreshDelayMSec;
    private boolean backgroundRefreshEnabled;

    /**
     * Checks each builder value and throws IllegalArgumentException on the first bad one, so a
     * built configuration always holds values in range.
     */
    private WAFConfiguration(BuilderImpl builder) {

        //Prepare token refresh period
        if (builder.tokenRefreshDelaySec > MAX_TOKEN_REFRESH_DELAY_IN_SECONDS
                || builder.tokenRefreshDelaySec < MIN_TOKEN_REFRESH_DELAY_IN_SECONDS) {
            // Both bounds are inclusive: 88 and 300 pass, 87 and 301 fail.
            throw new IllegalArgumentException(String
                    .format("Token Refresh delay must be >= %d and <= %d seconds but found %d",
                            MIN_TOKEN_REFRESH_DELAY_IN_SECONDS,
                            MAX_TOKEN_REFRESH_DELAY_IN_SECONDS,
                            builder.tokenRefreshDelaySec));
        }

        // Prepare the max retry timeout
        if (builder.maxErrorTokenRefreshDelayMSec <= 0
                || builder.maxErrorTokenRefreshDelayMSec > MAX_RETRY_MILLI_SECONDS) {
            // Zero and negative values are rejected; 30000 passes and 30001 fails.
            throw new IllegalArgumentException(String
                    .format("Max retry delay must be > 0 and <= %d milli seconds",
                            MAX_RETRY_MILLI_SECONDS));
        }

        // Prepare the application integration URL
        try {
            // There can be 2 types of application integration URL - String or URL object
            if (builder.applicationIntegrationUrl != null) {
                // The String form is checked first, so it is used whenever it was set.
                String temporaryUrl = builder.applicationIntegrationUrl;
                applicationIntegrationUrl = temporaryUrl.endsWith("/") ?
                        temporaryUrl.substring(0, temporaryUrl.length() - 1) : temporaryUrl;
                // The URL object is rebuilt from the trimmed string, so both getters return the
                // same address.
                applicationIntegrationUrlObject = new URL(applicationIntegrationUrl);
            } else if (builder.applicationIntegrationUrlObject != null) {
                // A URL argument goes through its string form so it is trimmed the same way.
                String temporaryUrl = builder.applicationIntegrationUrlObject.toString();
                applicationIntegrationUrl = temporaryUrl.endsWith("/") ?
                        temporaryUrl.substring(0, temporaryUrl.length() - 1) : temporaryUrl;
                applicationIntegrationUrlObject = new URL(applicationIntegrationUrl);
            } else {
                throw new IllegalArgumentException(
                        "Mandatory field Application Integration URL is missing");
            }
        } catch (MalformedURLException e) {
            // A MalformedURLException is rewrapped so every validation failure surfaces as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Found malformed application integration url", e);
        }

        // Prepare the domain name
        String domainName = builder.domainName;
        try {
            URI uri = new URI(domainName);
            if (uri.getScheme() != null) {
                throw new IllegalArgumentException(
                        "Domain Name isn't valid as it contains scheme");
            } else if ((uri.getQuery() != null) && !uri.getQuery().isEmpty()) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains query");
            }
            // Without a scheme, "example.com/x" parses as a plain path; the prefix lets host, path
            // and port be parsed apart.
            URI uri2 = new URI("http://" + domainName);
            if ((uri2.getPath() != null) && !uri2.getPath().isEmpty()) {
                throw new IllegalArgumentException(
                        "Domain Name isn't valid as it contains path");
            }
            // getPort returns -1 when no port is given, so "example.com:8080" is rejected here.
            if (uri2.getPort() != -1) {
                throw new IllegalArgumentException(
                        "Domain Name isn't valid as it contains port");
            }
        } catch (URISyntaxException ex) {
            // Bad URI syntax, such as a space inside the name, is also reported as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Domain Name provided isn't a valid URI string", ex);
        }

        // Prepare the token cookie path
        if (!builder.tokenCookiePath.startsWith("/")) {
            // The cookie path must be absolute; the builder default "/" passes.
            throw new IllegalArgumentException("tokenCookiePath should start with /");
        }

        this.domainName = builder.domainName;
        // For example, "example.com" gives the cookie domain ".example.com".
        this.cookieDomain = "." + builder.domainName;
        this.setTokenCookie = builder.setTokenCookie;
        this.tokenCookiePath = builder.tokenCookiePath;
        this.tokenRefreshDelaySec = builder.tokenRefreshDelaySec;

        // A null count means none was given: the default is 5 with background refresh and 3
        // without.
        if (builder.maxRetryCount == null) {
            // The default is kept out of the builder, so a later build() from the same
            // builder picks it again from backgroundRefreshEnabled.
            this.maxRetryCount = builder.backgroundRefreshEnabled ?
                    NON_RETRY_BACKGROUND :
                    MAX_RETRY_NON_BACKGROUND;
        } else {
            if (builder.maxRetryCount < 0
                    || builder.maxRetryCount.intValue() > MAX_RETRY_BEFORE_RETURNING_CALLBACK) {
                throw new IllegalArgumentException(String
                        .format("Max retry before return callback must be < %d and >=  0",
                                MAX_RETRY_BEFORE_RETURNING_CALLBACK));
            }
            // maxRetryCount is non-null in this branch, so unboxing cannot throw.
            this.maxRetryCount = builder.maxRetryCount;
        }
        this.maxErrorTokenRefreshDelayMSec = builder.maxErrorTokenRefreshDelayMSec;
        this.backgroundRefreshEnabled = builder.backgroundRefreshEnabled;
    }

    /**
     * Get Builder instance to WAF configuration
     * @return ApplicationIntegrationURL
     */
    public static ApplicationIntegrationURL builder() {
        // Each call starts a new builder. The staged interfaces require the URL and then the
        // domain name before build() can be reached.
        return new BuilderImpl();
    }

    /**
     * Get application integration String url
     *
     * @return String Application integration url
     */
    public String getApplicationIntegrationURL() {
        return applicationIntegrationUrl;
    }

    /**
     * Get Application integration as an URL object
     *
     * @return URL Application integration url, as a URL object
     */
    public URL getApplicationIntegrationURLObject() {
        return applicationIntegrationUrlObject;
    }

    /**
     * Get cookie domain
     *
     * @return String The cookie domain
     */
    public String getCookieDomain() {
        return cookieDomain;
    }

    /**
     * Get domain name
     *
     * @return String The domain name
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * Get max retry error token refresh delay in milli seconds
     *
     * @return long maximum milli seconds to wait before retrying token refresh API
     */
    public long getMaxErrorTokenRefreshDelayMSec() {
        return maxErrorTokenRefreshDelayMSec;
    }

    /**
     * Get max retry count
     *
     * @return int maximum number of allowed number of retry attempts to refresh token before
     * returning the callback
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * Get path for storing token cookie
     *
     * @return String The token cookie path
     */
    public String getTokenCookiePath() {
        return tokenCookiePath;
    }

    /**
     * Get token refresh delay in seconds
     *
     * @return long time in seconds after which the token is refreshed
     */
    public long getTokenRefreshDelaySec() {
        return tokenRefreshDelaySec;
    }

    /**
     * Ask if the token refresh is enabled in the background
     *
     * @return boolean
     */
    public boolean isBackgroundRefreshEnabled() {
        return backgroundRefreshEnabled;
    }

    /**
     * Ask if storing token cookie is enabled
     *
     * @return boolean
     */
    public boolean isSetTokenCookie() {
        return setTokenCookie;
    }

    /**
     * Interface for setting Application integration URL
     */
    public interface ApplicationIntegrationURL {

        /**
         * Set application integration String url
         *
         * @param applicationIntegrationUrl Application integration url as a string
         * @return DomainName
         */
        DomainName applicationIntegrationURL(String applicationIntegrationUrl);

        /**
         * Set Application integration as an URL object
         *
         * @param applicationIntegrationUrl Application integration url as a URL object
         * @return DomainName
         */
        DomainName applicationIntegrationURL(URL applicationIntegrationUrl);
    }

    /**
     * Interface for setting domain name
     */
    public interface DomainName {

        /**
         * Set domain name
         *
         * @param domainName Domain name
         * @return Build
         */
        Build domainName(String domainName);
    }

    /**
     * Interface for setting WAFConfiguration flags
     */
    public interface Build {

        /**
         * Set if the WAF must be called in the background at given intervals
         * The default value is true
         *
         * @param backgroundRefreshEnabled True if tokens must be refreshed in the background
         * @return Build
         */
        Build backgroundRefreshEnabled(boolean backgroundRefreshEnabled);

        /**
         * Build WAFConfiguration using the provided instance of builder
         *
         * @return WAFConfiguration
         */
        WAFConfiguration build();

        /**
         * Set max retry timeout for failed errors in milli seconds.  The default value is 5000 milli seconds
         *
         * @param maxRetryInMSec Maximum wait time for retrying token refresh request upon failures
         * @return Build
         */
        Build maxErrorTokenRefreshDelayMSec(long maxRetryInMSec);

        /**
         * Set max retry count for failed errors.  The default value is 3 if background refresh is false and 5 if it is true
         *
         * @param maxRetryCount Maximum retries for retrying token refresh request upon failures before giving callback
         * @return Build
         */
        Build maxRetryCount(Integer maxRetryCount);

        /**
         * Set if the waf.Token cookie must be set after the WAF has been called.  The default value is true
         *
         * @param setTokenCookie True if the waf.Token cookie must be set after the WAF has been called
         * @return Build
         */
        Build setTokenCookie(boolean setTokenCookie);

        /**
         * Set path for storing waf.Token cookie.  The default value is "/"
         *
         * @param path path
         * @return Build
         */
        Build tokenCookiePath(String path);

        /**
         * Set the token refresh delay in seconds. The default value is 88 sec
         *
         * @param delayInSeconds Delay in seconds
         * @return Build
         */
        Build tokenRefreshDelaySec(long delayInSeconds);
    }

    /**
     * WAFConfiguration Builder implementation
     */
    private static class BuilderImpl implements ApplicationIntegrationURL, DomainName, Build {

        private String applicationIntegrationUrl;
        private URL applicationIntegrationUrlObject;
        private String domainName;
        /**
         * Defaults: 88 s refresh delay, 5000 ms error delay, background refresh and token cookie
         * on, cookie path "/".
         */
        private long tokenRefreshDelaySec = MIN_TOKEN_REFRESH_DELAY_IN_SECONDS;
        private long maxErrorTokenRefreshDelayMSec = 5000;
        private boolean backgroundRefreshEnabled = true;
        private boolean setTokenCookie = true;
        private String tokenCookiePath = "/";
        /**
         * Left null so the constructor can pick the default from backgroundRefreshEnabled at build
         * time.
         */
        private Integer maxRetryCount;
        // default is 5 if background refresh is enabled
        // default is 3 if background refresh is set to false

        @Override
        public Build backgroundRefreshEnabled(boolean backgroundRefreshEnabled) {
            this.backgroundRefreshEnabled = backgroundRefreshEnabled;
            return this;
        }

        @Override
        public WAFConfiguration build() {
            return new WAFConfiguration(this);
        }

        @Override
        public DomainName applicationIntegrationURL(String applicationIntegrationUrl) {
            this.applicationIntegrationUrl = applicationIntegrationUrl;
            return this;
        }

        @Override
        public DomainName applicationIntegrationURL(URL applicationIntegrationUrl) {
            this.applicationIntegrationUrlObject = applicationIntegrationUrl;
            return this;
        }

        @Override
        public BuilderImpl domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        @Override
        public BuilderImpl setTokenCookie(boolean setTokenCookie) {
            this.setTokenCookie = setTokenCookie;
            return this;
        }

        @Override
        public BuilderImpl tokenCookiePath(String tokenCookiePath) {
            this.tokenCookiePath = tokenCookiePath;
            return this;
        }

        @Override
        public BuilderImpl tokenRefreshDelaySec(long delayInSeconds) {
            this.tokenRefreshDelaySec = delayInSeconds;
            return this;
        }

        @Override
        public BuilderImpl maxErrorTokenRefreshDelayMSec(long maxRetryInMSec) {
            this.maxErrorTokenRefreshDelayMSec = maxRetryInMSec;
            return this;
        }

        @Override
        public BuilderImpl maxRetryCount(Integer maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }
    }

}
