package prilatia.net.optixapp.features.products.model

/**
 * The products sold at the location: those limited to no location or to this one. An empty
 * location id keeps every product.
 */
fun ArrayList<ProductItem>.filterByLocation(locationId: String): ArrayList<ProductItem> {
    // Returns the receiver itself, not a copy, so changing the result changes the original.
    if (locationId.isEmpty()) return this
    return ArrayList(filter { product -> product.locations.isEmpty() || product.locations.any { it.locationId == locationId } })
}
