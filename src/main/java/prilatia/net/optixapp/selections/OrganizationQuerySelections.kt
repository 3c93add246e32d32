/*
 * Describes, as a static tree of Apollo compiled selections, which fields the organization query
 * reads, so the Apollo runtime can walk a response without parsing query text. Each private list
 * is the sub-selection of one object field, and the public __root is the only entry point. Kotlin
 * initializes object properties in declaration order, so each child list is declared above the
 * field that nests it; moving a parent above its child would leave the parent holding null. The
 * only runtime input is the organization_uuid variable, and every other argument is a literal
 * fixed in the tree.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.fragment.selections.FeaturesFragmentSelections
import prilatia.net.optixapp.fragment.selections.PaymentGatewayFragmentSelections
import prilatia.net.optixapp.type.AppLink
import prilatia.net.optixapp.type.AppLinkPagination
import prilatia.net.optixapp.type.Contact
import prilatia.net.optixapp.type.FeatureSettings
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.MobileAppDetails
import prilatia.net.optixapp.type.Organization
import prilatia.net.optixapp.type.OrganizationKisi
import prilatia.net.optixapp.type.OrganizationPaymentGateway
import prilatia.net.optixapp.type.OrganizationSkypeForBusiness
import prilatia.net.optixapp.type.OrganizationTerms
import prilatia.net.optixapp.type.SSOAuthDetails
import prilatia.net.optixapp.type.SignInSettings

/**
 * The lists are built once, when the object is first accessed, and are shared by every execution
 * of the query.
 */
object OrganizationQuerySelections {
  /**
   * Only user_id is read from the contact, and its type has no notNull, so a present contact may
   * still come back without an id.
   */
  private val __contact: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * value is required here, but terms itself is nullable in the organization selection, so an
   * organization without terms yields a null terms object rather than a parse error.
   */
  private val __terms: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * square_logo is non-null in the parent while url is nullable, so a logo object may arrive with
   * no url.
   */
  private val __square_logo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * wide_logo has the same shape as square_logo but keeps its own list, so each field's selection
   * can change independently.
   */
  private val __wide_logo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The parent field is nullable, but when the object is present is_connected must be a boolean.
   */
  private val __skype_for_business: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_connected",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This is the selection for each element of the app links data list: the id and name are
   * required, and only url may be null.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "app_link_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * data is a non-null list of non-null AppLink items, so an empty list is valid, while a null
   * list or a null element breaks the non-null contract.
   */
  private val __app_links: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = AppLink.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * Both SSO fields are required whenever the nullable sso object is present.
   */
  private val __sso: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "use_android_safe_browser",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * email and social are required flags, and sso is nullable, so a sign-in setup without SSO
   * simply returns null there.
   */
  private val __sign_in: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "social",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sso",
      type = SSOAuthDetails.type
    ).selections(__sso).build()
  )

  /**
   * __typename is selected beside the fragment because the fragment's fields apply only when the
   * returned type name equals OrganizationPaymentGateway. The nested fields come from
   * PaymentGatewayFragmentSelections.__root, so editing that fragment changes what this query
   * reads.
   */
  private val __payment_gateway: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OrganizationPaymentGateway",
      possibleTypes = listOf("OrganizationPaymentGateway")
    ).selections(PaymentGatewayFragmentSelections.__root).build()
  )

  /**
   * Only is_group is read, and it is required whenever mobile_app_details is present.
   */
  private val __mobile_app_details: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_group",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This has the same shape as the Skype selection: a required is_connected inside a nullable
   * parent field.
   */
  private val __kisi: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_connected",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This uses the same __typename-plus-fragment pattern as the payment gateway, with the fields
   * taken from FeaturesFragmentSelections.__root.
   */
  private val __features: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureSettings",
      possibleTypes = listOf("FeatureSettings")
    ).selections(FeaturesFragmentSelections.__root).build()
  )

  /**
   * Nullability here mirrors the schema: contact, square_logo, wide_logo, app_links and features
   * are non-null, while terms, skype_for_business, sign_in, payment_gateway, mobile_app_details
   * and kisi may be null. The app_links arguments are literals: is_visible true, limit 1000 and
   * position MOBILE_MORE_SCREEN, so callers cannot vary them without changing this tree.
   */
  private val __organization: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "organization_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "organization_uuid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "is_active",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency_symbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contact",
      type = Contact.type.notNull()
    ).selections(__contact).build(),
    CompiledField.Builder(
      name = "terms",
      type = OrganizationTerms.type
    ).selections(__terms).build(),
    CompiledField.Builder(
      name = "square_logo",
      type = FileData.type.notNull()
    ).selections(__square_logo).build(),
    CompiledField.Builder(
      name = "wide_logo",
      type = FileData.type.notNull()
    ).selections(__wide_logo).build(),
    CompiledField.Builder(
      name = "skype_for_business",
      type = OrganizationSkypeForBusiness.type
    ).selections(__skype_for_business).build(),
    CompiledField.Builder(
      name = "app_links",
      type = AppLinkPagination.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "is_visible",
        value = true
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = 1000
      ).build(),
      CompiledArgument.Builder(
        name = "position",
        value = "MOBILE_MORE_SCREEN"
      ).build()
    )).selections(__app_links).build(),
    CompiledField.Builder(
      name = "sign_in",
      type = SignInSettings.type
    ).selections(__sign_in).build(),
    CompiledField.Builder(
      name = "payment_gateway",
      type = OrganizationPaymentGateway.type
    ).selections(__payment_gateway).build(),
    CompiledField.Builder(
      name = "mobile_app_details",
      type = MobileAppDetails.type
    ).selections(__mobile_app_details).build(),
    CompiledField.Builder(
      name = "kisi",
      type = OrganizationKisi.type
    ).selections(__kisi).build(),
    CompiledField.Builder(
      name = "features",
      type = FeatureSettings.type.notNull()
    ).selections(__features).build()
  )

  /**
   * organization has no notNull, so an unknown uuid can return null instead of failing. The
   * argument is a CompiledVariable resolved by name from the operation's variables, so the name
   * organization_uuid must match the operation's declared variable exactly.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "organization",
      type = Organization.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_uuid",
        value = CompiledVariable("organization_uuid")
      ).build()
    )).selections(__organization).build()
  )
}
