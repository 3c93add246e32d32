/*
 * Records a product sale through a GraphQL mutation and returns the new sale's id, for an Apollo
 * client to execute. The client takes the operation text, name and id from the companion
 * constants. It writes the constructor values as variables through the variables adapter and
 * parses the reply into Data with the response adapter. rootField describes the same reply shape
 * from the generated selections.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.ProductSaleCommitMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.ProductSaleCommitMutation_VariablesAdapter
import prilatia.net.optixapp.selections.ProductSaleCommitMutationSelections

/**
 * Required fields match the non-null ID! variables. Each Optional defaults to Absent, which Apollo
 * leaves out of the variables JSON, while Present(null) sends an explicit null.
 */
data class ProductSaleCommitMutation(
    val organization_id: String,
    val product_id: String,
    val location_id: Optional<String?> = Optional.Absent,
    val account_id: String,
    val access_usage_user_id: Optional<String?> = Optional.Absent,
    val quantity: Optional<Int?> = Optional.Absent,
    val notes: Optional<String?> = Optional.Absent,
    val use_allowance: Optional<Boolean?> = Optional.Absent
) : Mutation<ProductSaleCommitMutation.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProductSaleCommitMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ProductSaleCommitMutation_ResponseAdapter.Data.obj()

    /**
     * Builds the reply's field tree from the schema's Mutation type and the generated selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", prilatia.net.optixapp.type.Mutation.type)
        .selections(ProductSaleCommitMutationSelections.__root).build()

    /**
     * Data from the response after executing this GraphQL operation
     *
     */
    data class Data(
        val productSaleCommit: ProductSaleCommit
    ) : Mutation.Data

    data class ProductSaleCommit(
        val product_sale_id: String
    )

    companion object {
        const val OPERATION_ID: String = "6bbcf15515b73a650463c21a3ff85f854c4b8a1b64489324136a130f3696fb06"

        const val OPERATION_NAME: String = "ProductSaleCommit"

        /**
         * The text fixes admin_mode to false and nests account_id inside an account object, so the
         * variables can change neither. Only product_sale_id is requested back.
         */
        val OPERATION_DOCUMENT: String = "mutation ProductSaleCommit(${'$'}organization_id: ID!, ${'$'}product_id: ID!, ${'$'}location_id: ID, ${'$'}account_id: ID!, ${'$'}access_usage_user_id: ID, ${'$'}quantity: Int, ${'$'}notes: String, ${'$'}use_allowance: Boolean) { productSaleCommit(organization_id: ${'$'}organization_id, admin_mode: false, input: { product_id: ${'$'}product_id location_id: ${'$'}location_id account: { account_id: ${'$'}account_id }  access_usage_user_id: ${'$'}access_usage_user_id quantity: ${'$'}quantity notes: ${'$'}notes use_allowance: ${'$'}use_allowance } ) { product_sale_id } }"
    }
}
