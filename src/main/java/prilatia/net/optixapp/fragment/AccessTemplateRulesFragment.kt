package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * What an access template applies to. A null id list means no restriction of that kind; the
 * all_* flags cover every resource or product.
 */
public data class AccessTemplateRulesFragment(
  public val location_id: List<String>?,
  public val all_resources: Boolean,
  public val resource_id: List<String>?,
  public val resource_type_id: List<String>?,
  public val all_products: Boolean,
  public val product_id: List<String>?,
  public val product_collection_id: List<String>?,
  public val checkins: Boolean
) : Fragment.Data
