/*
 * Holds an access template's id, name, type and rules, with the rules wrapping an
 * AccessTemplateRulesFragment beside their __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class AccessTemplateFragment(
  public val access_template_id: String,
  public val name: String,
  public val type: String,
  public val rules: Rules
) : Fragment.Data {
  public data class Rules(
    public val __typename: String,
    public val accessTemplateRulesFragment: AccessTemplateRulesFragment
  )
}
