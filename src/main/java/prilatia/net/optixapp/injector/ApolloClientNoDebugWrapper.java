package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

/**
 * The second GraphQL client, given its own type so it can be injected beside the plain
 * ApolloClient without a qualifier.
 */
public class ApolloClientNoDebugWrapper {

    private final ApolloClient apolloClient;

    /**
     * Holds the client it is given and adds no setup of its own.
     */
    public ApolloClientNoDebugWrapper(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    public ApolloClient getApolloClient() {
        return apolloClient;
    }
}
