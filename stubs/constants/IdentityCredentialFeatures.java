// Stand-in for Play services' identity-credentials feature list: the features its client needs.
package constants;

import feature.ApiFeature;

public final class IdentityCredentialFeatures {
    public static final ApiFeature[] features = {new ApiFeature("identity_credentials", 1)};
}
