/*
 * Wraps the GraphQL product queries and the sale mutation so each one returns an RxJava stream.
 * Every call builds its operation at once, with organization_id taken from the current venue. It
 * then converts the operation with rxSingle or rxFlowable, which run it on the io scheduler when
 * subscribed; the Flowable ones emit one item and complete. Filters left out are Optional.Absent,
 * which drops the variable from the request. For getProducts, a null or empty locationId sends no
 * location and "12" sends ["12"]. A member gets non_onboarding_enabled=true, while anyone else
 * gets onboarding_enabled=true.
 */
package prilatia.net.optixapp.api

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import prilatia.net.optixapp.GetPassesCollectionsQuery
import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.ProductSaleCommitMutation
import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.ProductSaleQuery
import prilatia.net.optixapp.ProductSalesQuery
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.venue.VenueManager

/**
 * Products and passes: the catalogue, buying one and the user's purchases.
 */
class ProductsRepository(
    private val app: PrilatiaApplication,
    private val venueManager: VenueManager,
    private val apolloClient: ApolloClient
) {

    /**
     * A getter, so the venue id is read each time an operation is built. Because that happens when
     * a method is called, not when the stream is subscribed, a stream created before a venue
     * switch still targets the old venue.
     */
    private val organizationId: String
        get() = venueManager.venueId.toString()

    /**
     * A page of the venue's products of one type (a [ProductType] raw value). Members see the
     * products open to members; others those open during onboarding.
     */
    fun getProducts(locationId: String?, name: String, type: String, limit: Int, page: Int,
                    hasActiveMembership: Boolean, selectedId: String, selectedType: String): Single<GetProductsQuery.Products> =
        apolloClient.query(
            GetProductsQuery(
                organization_id = organizationId,
                location_id = if (locationId.isNullOrEmpty()) Optional.Absent else Optional.Present(listOf(locationId)),
                name = if (name.isEmpty()) Optional.Absent else Optional.Present(name),
                type = Optional.Present(listOf(ProductType.safeValueOf(type))),
                limit = Optional.Present(limit),
                page = Optional.Present(page),
                onboarding_enabled = if (hasActiveMembership) Optional.Absent else Optional.Present(true),
                non_onboarding_enabled = if (hasActiveMembership) Optional.Present(true) else Optional.Absent
            )
        ).rxSingle(app).map { it.products }

    /**
     * Unlike getProducts, page, limit and type are always sent. The single ProductType is wrapped
     * in a one-element list, and the location id goes as a string.
     */
    fun getProductCollections(locationId: Int, limit: Int, page: Int, type: ProductType): Flowable<GetProductCollectionsQuery.ProductCollections> =
        apolloClient.query(
            GetProductCollectionsQuery(
                organization_id = organizationId,
                location_id = locationId.toString(),
                page = Optional.Present(page),
                limit = Optional.Present(limit),
                type = listOf(type)
            )
        ).rxFlowable(app).map { it.productCollections }

    /**
     * One collection with its product groups as sold at the location.
     */
    fun getProductCollectionDetail(collectionId: String, locationId: Int): Flowable<GetProductCollectionDetailQuery.ProductCollection> =
        apolloClient.query(GetProductCollectionDetailQuery(collectionId, locationId.toString())).rxFlowable(app)
            .map { it.productCollection ?: throw IllegalStateException("Collection not found") }

    /**
     * What buying the product for the account would cost, without buying it.
     */
    fun buyProductDraft(locationId: Int, productId: String, accountId: String, accessUsageUserId: String?, quantity: Int): Flowable<ProductSaleDraftQuery.ProductSaleDraft> =
        apolloClient.query(
            ProductSaleDraftQuery(
                organization_id = organizationId,
                product_id = productId,
                location_id = Optional.Present(locationId.toString()),
                account_id = Optional.Present(accountId),
                access_usage_user_id = Optional.presentIfNotNull(accessUsageUserId),
                quantity = Optional.Present(quantity)
            )
        ).rxFlowable(app).map { it.productSaleDraft }

    /**
     * A mutation. rxSingle runs execute inside Single.fromCallable, so each new subscription to
     * this Flowable sends the commit again. Empty notes go as absent, and account_id is a plain
     * required value here, whereas the draft wraps it in Optional.Present.
     */
    fun buyProduct(locationId: Int, productId: String, accountId: String, accessUsageUserId: String?, quantity: Int,
                   notes: String, useAllowance: Boolean): Flowable<ProductSaleCommitMutation.ProductSaleCommit> =
        apolloClient.mutation(
            ProductSaleCommitMutation(
                organization_id = organizationId,
                product_id = productId,
                location_id = Optional.Present(locationId.toString()),
                account_id = accountId,
                access_usage_user_id = Optional.presentIfNotNull(accessUsageUserId),
                quantity = Optional.Present(quantity),
                notes = if (notes.isEmpty()) Optional.Absent else Optional.Present(notes),
                use_allowance = Optional.Present(useAllowance)
            )
        ).rxFlowable(app).map { it.productSaleCommit }

    /**
     * A missing sale becomes an IllegalStateException thrown inside map. Subscribers receive it
     * through onError, the same way as the GraphQL errors.
     */
    fun getPurchase(productSaleId: String): Flowable<ProductSaleQuery.ProductSale> =
        apolloClient.query(ProductSaleQuery(productSaleId)).rxFlowable(app)
            .map { it.productSale ?: throw IllegalStateException("Purchase not found") }

    /**
     * The user's passes: with allowance left (active) or used up and expired.
     */
    fun getPassSales(active: Boolean): Flowable<List<ProductSale>> =
        apolloClient.query(
            ProductSalesQuery(
                organization_id = organizationId,
                type = Optional.Present(listOf(ProductType.PASS)),
                has_allowance_left = Optional.Present(active),
                limit = Optional.Present(PAGE_LIMIT),
                page = Optional.Present(1)
            )
        ).rxFlowable(app).map { data -> data.productSales.data.map { ProductSale.fromQueryProductSaleFragment(it.productSaleFragment) } }

    /**
     * The collections the location sells passes in.
     */
    fun getPassesCollections(locationId: Int): Flowable<List<ProductPassesCollectionFragment>> =
        apolloClient.query(
            GetPassesCollectionsQuery(
                organization_id = organizationId,
                location_id = locationId.toString(),
                page = Optional.Present(1),
                limit = Optional.Present(PAGE_LIMIT)
            )
        ).rxFlowable(app).map { data -> data.productCollections.data.map { it.productPassesCollectionFragment } }

    /**
     * There is no type filter, so sales of every product type come back one page at a time, unlike
     * getPassSales, which asks only for passes.
     */
    fun getPurchases(page: Int, limit: Int): Flowable<ProductSalesQuery.ProductSales> =
        apolloClient.query(
            ProductSalesQuery(organization_id = organizationId, limit = Optional.Present(limit), page = Optional.Present(page))
        ).rxFlowable(app).map { it.productSales }

    companion object {
        /**
         * getPassSales and getPassesCollections request only page 1 with this limit, so each
         * returns at most 100 items.
         */
        private const val PAGE_LIMIT = 100
    }
}
