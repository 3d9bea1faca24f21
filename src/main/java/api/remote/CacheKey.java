package api.remote;

import android.support.v4.media.session.ApiDescriptor;

import apis.ApiSettings;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

/**
 * Key made of an API, its settings and an account name; equality compares
 * all three parts and the hash is computed once.
 */
public final class CacheKey {

    public final ApiSettings apiSettings;

    public final ApiDescriptor api;

    public final String accountName;

    /**
     * Computed once in the constructor from all three parts, which are final, so it stays
     * consistent with equals.
     */
    public final int hash;

    public CacheKey(final ApiDescriptor api, final ApiSettings apiSettings, final String accountName)
    {
        super();
        this.api = api;
        this.apiSettings  = apiSettings;
        this.accountName = accountName;
        Object[] array = new Object[] {this.api, this.apiSettings, this.accountName};
        this.hash = Arrays.hashCode(array);
    }

    /**
     * Two keys are equal only when the API, the settings and the account name all match
     * pairwise.
     */
    public final boolean equals(final Object cacheKey)
    {
        if (cacheKey == null)
            return false;
        else if (cacheKey == this)
            return true;
        else if (!(cacheKey instanceof CacheKey))
            return false;
        else
        {
            final CacheKey key = (CacheKey) cacheKey;
            boolean keyMatchesThis =

            Objects.equal(
                this.api,
                key.api
            ) &&
            Objects.equal(
                this.apiSettings, key.apiSettings
            ) &&
            Objects.equal(
                this.accountName, key.accountName
            );
            return keyMatchesThis;
        }
    }

    public final int hashCode()
    {
        return this.hash;
    }
}
