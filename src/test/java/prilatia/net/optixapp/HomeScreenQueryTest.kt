/*
 * Feeds a canned home screen response through the generated query's own parser and checks the
 * parsed values, then checks that the query's compiled selections match that response field for
 * field. The first test reads the data the way screens would: each section's __typename decides
 * which inline-fragment property is filled, and plan templates, locations and images are reached
 * through their fragment properties. The second test parses the same JSON generically with Gson
 * and walks it alongside the selection tree, so a field added to the query or the JSON without the
 * other fails.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.parseJsonResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.type.PlanFrequency

/**
 * A home screen response, as the server sends it, read through the query's own adapter: sections
 * are told apart by __typename (inline fragments), plan templates come through fragment spreads.
 */
class HomeScreenQueryTest {
  /**
   * The JSON lists exactly the fields the query selects for each __typename, and the second test
   * relies on that, so a field added here must also be selected by the query, and the reverse.
   */
  private val response = """
    {"data": {
      "me": {"user": {"user_id": "42"}},
      "mobileHomeScreen": {"groups": [{"pinned": true, "sections": [
        {"__typename": "ContentGroupSectionActions", "title": "Quick actions", "description": null,
         "link_text": null, "link_target": null, "pinned": false,
         "items": [{"__typename": "ContentGroupItemAction", "title": "Book a desk", "image": null,
                    "type": "NOT_IN_THE_SCHEMA", "link_target": "bookings"}]},
        {"__typename": "ContentGroupSectionList", "title": "Links", "description": null,
         "link_text": null, "link_target": null, "pinned": null,
         "items": [{"title": "Wifi", "description": "Password at the desk", "url": "https://wifi.example",
                    "image": null, "link_target": null}]},
        {"__typename": "ContentGroupSectionPlanTemplates", "title": "Plans", "description": null,
         "link_text": "All plans", "link_target": "plans", "pinned": true,
         "items": [{"title": "Flex", "plan_template": {"__typename": "PlanTemplate",
           "plan_template_id": "9", "name": "Flex desk", "description": "Any desk", "terms": null,
           "price": 199.5, "price_frequency": "MONTHLY", "deposit": 0.0, "set_up_fee": 10.0,
           "free_trial_days": null, "start_billing_on": "X", "initial_invoice_due": "X",
           "default_end_date": "X", "default_end_date_days": null, "onboarding_enabled": true,
           "non_onboarding_enabled": false, "accesses": [],
           "locations": [{"__typename": "Location", "location_id": "3"}],
           "image": {"__typename": "FileData", "url": "https://img.example/flex.png"},
           "appearance": null}}]}
      ]}]}
    }}
  """

  @Test
  fun parsesSectionsByTypenameAndFragments() {
    val data = HomeScreenQuery(location_id = "3").parseJsonResponse(response).data!!

    assertEquals("42", data.me.user!!.user_id)
    // Destructuring takes the first three sections in the JSON's order: actions, list, then plan
    // templates.
    val (actions, list, plans) = data.mobileHomeScreen.groups.single()!!.sections!!.map { it!! }

    val action = actions.onContentGroupSectionActions!!.items.single()!!.onContentGroupItemAction
    assertEquals("Book a desk", action.title)
    // The action's type is not a known enum constant, so the adapter maps it to UNKNOWN__ instead
    // of failing.
    assertEquals(ContentGroupItemActionTypes.UNKNOWN__, action.type)
    // Inline fragments for the other section types stay null on this section.
    assertNull(actions.onContentGroupSectionList)
    assertNull(actions.onContentGroupSectionPlanTemplates)

    assertEquals("https://wifi.example", list.onContentGroupSectionList!!.items.single()!!.url)
    assertNull(list.onContentGroupSectionActions)

    assertEquals("All plans", plans.link_text)
    // Plan template fields are read through the named fragment property, not directly on
    // plan_template.
    val plan = plans.onContentGroupSectionPlanTemplates!!.items.single()!!.plan_template!!.planTemplateFragment
    assertEquals("Flex desk", plan.name)
    assertEquals(PlanFrequency.MONTHLY, plan.price_frequency)
    assertEquals("3", plan.locations.single().locationFragment.location_id)
    assertEquals("https://img.example/flex.png", plan.image!!.imageFragment.url)
  }

  @Test
  fun selectionsCoverExactlyTheResponseFields() {
    // Gson turns objects into maps and lists into lists, and only keys and nesting are compared,
    // so its number types do not matter here.
    val data = Gson().fromJson(response, Map::class.java)["data"]
    walk(HomeScreenQuery(location_id = "3").rootField().selections, data, "data")
  }

  /** Each object holds exactly the fields selected for its __typename, at every level. */
  private fun walk(selections: List<CompiledSelection>, value: Any?, path: String) {
    // Scalars and nulls fall through the when and end the walk; a list applies the same selections
    // to each of its elements.
    when (value) {
      is List<*> -> value.forEach { walk(selections, it, path) }
      is Map<*, *> -> {
        val fields = applying(selections, value["__typename"] as String?)
        // The path is the assertion message, so a mismatch names where the field sets differ; a
        // key the query does not select and a selected field missing from the JSON both fail.
        assertEquals(path, fields.map { it.responseName }.toSet(), value.keys)
        fields.forEach { walk(it.selections, value[it.responseName], path + "." + it.responseName) }
      }
    }
  }

  /**
   * Flattens the selections that apply to one object: plain fields always, and a fragment's fields
   * only when its possible types include the object's __typename, recursing into nested fragments;
   * with no __typename the typename is null and no fragment applies.
   */
  private fun applying(selections: List<CompiledSelection>, typename: String?): List<CompiledField> =
    selections.flatMap {
      when (it) {
        is CompiledField -> listOf(it)
        is CompiledFragment -> if (typename in it.possibleTypes) applying(it.selections, typename) else emptyList()
        else -> emptyList()
      }
    }
}
