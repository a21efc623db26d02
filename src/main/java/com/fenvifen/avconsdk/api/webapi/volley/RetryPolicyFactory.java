package com.fenvifen.avconsdk.api.webapi.volley;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * 超时重试
 *
 */
public class RetryPolicyFactory {

    /** 默认超时(连接)时间 */
    public static final int DEFAULT_TIMEOUT_MS = 25 * 1000;

    /** 默认重发次数 */
    public static final int DEFAULT_MAX_RETRIES = 1;

    /**
     * Each retry adds timeout times this multiplier. With 1 the timeout doubles, for example 25000
     * ms then 50000 ms.
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;


    /**
     * Timeout-growing retry policy. With the defaults it allows one retry, so a request has at
     * most two attempts.
     */
    static final class RetryPolicyImpl implements RetryPolicy {

        /**
         * The current retrycount of request to request.
         */
        private int mCurrentRetryCount;

        /** The current timeout in milliseconds of the request */
        private int mCurrentTimeoutMs;

        /** The maximum number of retries of the request */
        private final int mMaxNumRetries;

        /** The backoff multiplier of the request */
        private final float mBackoffMultiplier;

        public RetryPolicyImpl() {
            this(DEFAULT_TIMEOUT_MS);
        }

        /**
         * Constructs a new retry policy.
         */
        public RetryPolicyImpl(int currentTimeoutMs) {
            this(currentTimeoutMs, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
        }

        /**
         * Constructs a new retry policy.
         *
         * @param initialTimeoutMs  The initial timeout for the policy.
         * @param maxNumRetries     Number of retries for the policy.
         * @param backoffMultiplier Backoff multiplier for the policy.
         */
        public RetryPolicyImpl(int initialTimeoutMs, int maxNumRetries,
                               float backoffMultiplier) {
            mCurrentTimeoutMs = initialTimeoutMs;
            mMaxNumRetries = maxNumRetries;
            mBackoffMultiplier = backoffMultiplier;
        }

        @Override
        public int getCurrentTimeout() {
            return mCurrentTimeoutMs;
        }

        @Override
        public int getCurrentRetryCount() {
            return mCurrentRetryCount;
        }

        public float getBackoffMultiplier() {
            return mBackoffMultiplier;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            mCurrentRetryCount++;
            // The float product is cast back to int by the compound assignment, so fractions are
            // dropped.
            mCurrentTimeoutMs += mCurrentTimeoutMs * mBackoffMultiplier;
            // Throwing the error ends retrying and hands it to the error listener.
            if (!hasAttemptRemaining()) {
                throw error;
            }
        }

        /**
         * Returns true if this policy has attempts remaining, false otherwise.
         */
        protected boolean hasAttemptRemaining() {
            // The count is already incremented, so with max 1 the first retry passes (1 <= 1) and
            // the second fails (2 > 1).
            return mCurrentRetryCount <= mMaxNumRetries;
        }

        public int getCurrentTimeoutMs() {
            return mCurrentTimeoutMs;
        }

        public void setCurrentTimeoutMs(int mCurrentTimeoutMs) {
            this.mCurrentTimeoutMs = mCurrentTimeoutMs;
        }

        public void setCurrentRetryCount(int mCurrentRetryCount) {
            this.mCurrentRetryCount = mCurrentRetryCount;
        }

        public int getMaxNumRetries() {
            return mMaxNumRetries;
        }
    }


    public static RetryPolicy create() {
        return create(DEFAULT_TIMEOUT_MS);
    }

    /**
     * @param timeoutMs timeout in milliseconds
     */
    public static RetryPolicy create(int timeoutMs) {
        return new RetryPolicyImpl(timeoutMs);
    }
}
