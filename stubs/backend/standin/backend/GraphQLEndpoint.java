package standin.backend;

import com.google.gson.reflect.TypeToken;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.execution.SimpleDataFetcherExceptionHandler;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.WiringFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import static graphql.schema.idl.TypeRuntimeWiring.newTypeWiring;

/**
 * Stands in for the backend's GraphQL endpoint (Apollo 3 posts {"query","operationName","variables"};
 * the second client's URL ends in "?"). graphql-java executes the request on schema.graphqls. Rows
 * are maps, so most fields are read straight from them; a field missing from a row but with a
 * "<field>_id" or "<field>_ids" key is looked up in the table of its type. Root fields and the
 * computed fields are in {@link Resolvers}. Errors carry extensions.category, as the app reads them.
 */
final class GraphQLEndpoint {

    /** The table and key column of each object type that rows point at. */
    static final Map<String, String[]> TABLES = new HashMap<>();

    static {
        String[][] t = {
                {"User", "users", "user_id"}, {"Location", "locations", "location_id"},
                {"Organization", "organizations", "organization_id"}, {"Member", "members", "member_id"},
                {"Team", "teams", "team_id"}, {"Account", "accounts", "account_id"},
                {"PaymentMethod", "payment_methods", "id"}, {"Unit", "units", "unit_id"},
                {"Amenity", "amenities", "amenity_id"}, {"ResourceTypeGroup", "resource_type_groups", "resource_type_group_id"},
                {"ResourceType", "resource_types", "resource_type_id"}, {"Resource", "resources", "resource_id"},
                {"AccessTemplate", "access_templates", "access_template_id"}, {"Access", "accesses", "access_id"},
                {"PlanTemplate", "plan_templates", "plan_template_id"}, {"Product", "products", "product_id"},
                {"ProductCollection", "product_collections", "product_collection_id"},
                {"AccountPlan", "account_plans", "account_plan_id"}, {"Wallet", "wallets", "wallet_id"},
                {"ProductSale", "product_sales", "product_sale_id"}, {"Invoice", "invoices", "invoice_id"},
                {"Booking", "bookings", "booking_id"}, {"Assignment", "assignments", "assignment_id"},
                {"Checkin", "checkins", "checkin_id"}, {"AppCanvas", "app_canvases", "identification"},
        };
        for (String[] row : t) TABLES.put(row[0], new String[]{row[1], row[2]});
    }

    private final StandInBackend backend;
    private final GraphQL graphQL;

    GraphQLEndpoint(StandInBackend backend) {
        this.backend = backend;
        String sdl;
        try (InputStream in = GraphQLEndpoint.class.getResourceAsStream("schema.graphqls")) {
            Objects.requireNonNull(in, "schema.graphqls is not on the class path beside standin.backend.GraphQLEndpoint");
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(new WiringFactory() {
            @Override
            public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment environment) {
                return GraphQLEndpoint.this::rowField;
            }
        });
        TypeResolver byTypename = env -> env.getSchema().getObjectType(String.valueOf(State.map(env.getObject()).get("__typename")));
        wiring.type(newTypeWiring("ContentGroupSection").typeResolver(byTypename));
        wiring.type(newTypeWiring("ContentGroupItem").typeResolver(byTypename));
        Resolvers.wire(wiring);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring.build());
        graphQL = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(new Refusals()).build();
    }

    Response handle(Request request) {
        Map<String, Object> variables = new LinkedHashMap<>();
        Object v = request.params.get("variables");
        if (v instanceof Map) {
            variables.putAll(State.map(v));
        } else if (v instanceof String && !((String) v).isEmpty()) {
            variables.putAll(State.GSON.fromJson((String) v, new TypeToken<LinkedHashMap<String, Object>>() { }.getType()));
        }
        String query = request.string("query");
        if (query == null) {
            return Response.json(400, "{\"errors\":[{\"message\":\"no query in the request\"}]}");
        }
        State state = backend.state();
        Map<String, Object> context = new HashMap<>();
        context.put("state", state);
        context.put("base", backend.baseUrl());
        Map<String, Object> viewer = state.userOfToken(request.accessToken());
        if (viewer != null) context.put("viewer", viewer);
        ExecutionInput input = ExecutionInput.newExecutionInput(query)
                .operationName(request.string("operationName"))
                .variables(variables)
                .graphQLContext(context)
                .build();
        ExecutionResult result = graphQL.execute(input);
        return Response.json(200, State.GSON.toJson(result.toSpecification()));
    }

    /** The default fetcher: the row's own value, else the row(s) its "<field>_id(s)" key points at. */
    private Object rowField(DataFetchingEnvironment env) {
        Object source = env.getSource();
        if (!(source instanceof Map)) return null;
        Map<String, Object> row = State.map(source);
        String field = env.getFieldDefinition().getName();
        if (row.containsKey(field)) return row.get(field);
        GraphQLType unwrapped = GraphQLTypeUtil.unwrapAll(env.getFieldType());
        String[] table = TABLES.get(((GraphQLNamedType) unwrapped).getName());
        if (table == null) return null;
        State state = env.getGraphQlContext().get("state");
        boolean isList = GraphQLTypeUtil.unwrapNonNull(env.getFieldType()) instanceof GraphQLList;
        if (!isList && row.containsKey(field + "_id")) {
            return state.find(table[0], table[1], row.get(field + "_id"));
        }
        String ids = (field.endsWith("s") ? field.substring(0, field.length() - 1) : field) + "_ids";
        if (!row.containsKey(ids) && field.endsWith("ies")) ids = field.substring(0, field.length() - 3) + "y_ids";
        if (!row.containsKey(ids) && field.endsWith("es")) ids = field.substring(0, field.length() - 2) + "_ids";
        if (isList && row.containsKey(ids)) {
            List<Object> out = new ArrayList<>();
            for (Object id : State.list(row.get(ids))) {
                Map<String, Object> found = state.find(table[0], table[1], id);
                if (found != null) out.add(found);
            }
            return out;
        }
        return null;
    }

    /** A request the backend refuses; the error carries the category the app reads. */
    static final class Refusal extends RuntimeException {
        final String category;

        Refusal(String category, String message) {
            super(message);
            this.category = category;
        }
    }

    private static final class Refusals implements DataFetcherExceptionHandler {
        private final SimpleDataFetcherExceptionHandler fallback = new SimpleDataFetcherExceptionHandler();

        @Override
        public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(graphql.execution.DataFetcherExceptionHandlerParameters params) {
            Throwable e = params.getException();
            while (e instanceof CompletionException && e.getCause() != null) e = e.getCause();
            if (!(e instanceof Refusal)) {
                e.printStackTrace();
                return fallback.handleException(params);
            }
            Map<String, Object> extensions = new LinkedHashMap<>();
            extensions.put("category", ((Refusal) e).category);
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult()
                    .error(GraphqlErrorBuilder.newError(params.getDataFetchingEnvironment())
                            .message(e.getMessage()).extensions(extensions).build())
                    .build());
        }
    }
}
