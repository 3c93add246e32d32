/*
 * Converts between the JSON response of the home-screen query and the HomeScreenQuery model
 * classes, with one stateless Adapter object per nested selection. Reading starts at Data, and
 * each adapter hands its child fields to the adapter for that child type. The obj(), nullable()
 * and list() wrappers add object braces, null handling and array iteration around each call, so
 * the chain of adapters follows the nesting of the JSON. Sections, action items and the
 * fragment-backed types first read __typename, then rewind the buffered reader and parse the same
 * object a second time for their inline or named fragment, which is why every one of them is
 * reached through obj(true). Writing walks the same tree and emits each object's keys in a fixed
 * order.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.fragment.PaymentFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.PlanTemplateFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.ProductFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.RecurrenceFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.ResourceFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.UserFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.type.adapter.BookingOrigin_ResponseAdapter
import prilatia.net.optixapp.type.adapter.ContentGroupItemActionTypes_ResponseAdapter
import prilatia.net.optixapp.type.adapter.InviteeStatus_ResponseAdapter
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

/**
 * Groups every adapter used by this query. Nested adapters refer to one another through this outer
 * name, so renaming an inner object means updating each call site that reaches it through obj().
 * The only data held are the read-only RESPONSE_NAMES lists, so the objects keep no state between
 * calls.
 */
object HomeScreenQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response. Unlike the nested adapters it is not wrapped in obj()
   * anywhere in this file, and its fromJson never opens or closes an object itself. It reads keys
   * from whatever object the reader is already inside.
   */
  object Data : Adapter<HomeScreenQuery.Data> {
    /**
     * Builds the root by dispatching each known key to the adapter for its child type. The nested
     * adapters recurse in the same way until they reach scalar adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Data {
      var _me: HomeScreenQuery.Me? = null
      var _mobileHomeScreen: HomeScreenQuery.MobileHomeScreen? = null
      while (true) {
        // selectName returns the index of the next key that appears in RESPONSE_NAMES and skips
        // the values of keys it does not list. Once the object has no more keys it returns -1,
        // which falls into else -> break. Keys may therefore arrive in any order. If a key is
        // repeated, the later value overwrites the earlier one, because each branch simply
        // reassigns its variable.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = HomeScreenQuery_ResponseAdapter.Me.obj().fromJson(reader, customScalarAdapters)
          1 -> _mobileHomeScreen = HomeScreenQuery_ResponseAdapter.MobileHomeScreen.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both root fields are required. If the response lacks me or mobileHomeScreen, the !! throws
      // a NullPointerException, so a partial root object fails the whole parse instead of yielding
      // an empty screen.
      return HomeScreenQuery.Data(
        me = _me!!,
        mobileHomeScreen = _mobileHomeScreen!!
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order. Only the field names and values are written here; the
     * enclosing object is opened and closed by the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Data) {
      writer.name("me")
      // Me and MobileHomeScreen pass through obj(), so each child value is written with its own
      // braces under the key written just before it.
      HomeScreenQuery_ResponseAdapter.Me.obj().toJson(writer, customScalarAdapters, value.me)
      writer.name("mobileHomeScreen")
      HomeScreenQuery_ResponseAdapter.MobileHomeScreen.obj().toJson(writer, customScalarAdapters, value.mobileHomeScreen)
    }

    /**
     * The position of a name in this list is the number matched by the when branches in fromJson.
     * Reordering the list without renumbering those branches would store values in the wrong
     * variables. The same pairing holds for every RESPONSE_NAMES list below.
     */
    val RESPONSE_NAMES: List<String> = listOf("me", "mobileHomeScreen")
  }

  /**
   * Reads the me object. Its only selected field is user, which may be JSON null.
   */
  object Me : Adapter<HomeScreenQuery.Me> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Me {
      var _user: HomeScreenQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for a JSON null before obj() expects an opening brace, so a null
          // user is consumed and stored as null instead of failing.
          0 -> _user = HomeScreenQuery_ResponseAdapter.User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent user key leaves _user null as well, so after parsing an absent user cannot be
      // told apart from an explicit null one.
      return HomeScreenQuery.Me(
        user = _user
      )
    }

    /**
     * A null user is written as an explicit JSON null under the user key. The key itself is always
     * emitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Me) {
      writer.name("user")
      HomeScreenQuery_ResponseAdapter.User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("user")
  }

  /**
   * Reads a user object that carries only user_id.
   */
  object User : Adapter<HomeScreenQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.User {
      var _user_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept null, so a JSON null for user_id fails while the value
          // is being read, before the !! check below.
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user_id is required. A user object without that key throws at the !! here, which also
      // fails Me and then Data.
      return HomeScreenQuery.User(
        user_id = _user_id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.User) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }

    val RESPONSE_NAMES: List<String> = listOf("user_id")
  }

  /**
   * Reads the screen's list of groups. The list itself is required, while each entry in it may be
   * null.
   */
  object MobileHomeScreen : Adapter<HomeScreenQuery.MobileHomeScreen> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.MobileHomeScreen {
      var _groups: List<HomeScreenQuery.Group?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj() parses one group object, nullable() lets
          // a single element be JSON null, and list() iterates the array. For example, [
          // {"pinned": true}, null ] yields a two-element list whose second entry is null.
          0 -> _groups = HomeScreenQuery_ResponseAdapter.Group.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // nullable() is applied only to the elements, not to the list. A JSON null for groups
      // therefore fails inside list(), and a missing groups key fails at this !!. An empty array
      // gives an empty list.
      return HomeScreenQuery.MobileHomeScreen(
        groups = _groups!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.MobileHomeScreen) {
      writer.name("groups")
      HomeScreenQuery_ResponseAdapter.Group.obj().nullable().list().toJson(writer, customScalarAdapters, value.groups)
    }

    val RESPONSE_NAMES: List<String> = listOf("groups")
  }

  /**
   * Reads one group: an optional pinned flag and an optional list of sections. Each section is
   * polymorphic and is decoded by the Section adapter.
   */
  object Group : Adapter<HomeScreenQuery.Group> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Group {
      var _pinned: Boolean? = null
      var _sections: List<HomeScreenQuery.Section?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter turns a JSON null into null, so pinned has three outcomes:
          // true, false, or null when the value is null or absent.
          0 -> _pinned = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each section so the Section adapter can rewind for its inline
          // fragments.
          1 -> _sections = HomeScreenQuery_ResponseAdapter.Section.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is required, so an empty group object {} yields Group(pinned = null,
      // sections = null) without any error.
      return HomeScreenQuery.Group(
        pinned = _pinned,
        sections = _sections
      )
    }

    /**
     * Writes pinned and sections even when they are null, as explicit JSON nulls. The write path
     * uses the same wrapper chain for sections as the read path.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Group) {
      writer.name("pinned")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pinned)
      writer.name("sections")
      HomeScreenQuery_ResponseAdapter.Section.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.sections)
    }

    val RESPONSE_NAMES: List<String> = listOf("pinned", "sections")
  }

  /**
   * Decodes one polymorphic section. It first reads the fields shared by every section type, then
   * uses __typename to decide which inline fragment applies, and parses that fragment from the
   * same object again.
   */
  object Section : Adapter<HomeScreenQuery.Section> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Section {
      var _p__typename: String? = null
      var _title: String? = null
      var _description: String? = null
      var _link_text: String? = null
      var _link_target: String? = null
      var _pinned: Boolean? = null
      while (true) {
        // This loop matches only the six shared keys. Keys that belong to a single fragment, such
        // as items or height, are skipped here and read later, after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _link_target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pinned = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the one shared field that must be present. Unlike the !! checks elsewhere in
      // this file, its absence raises an IllegalStateException naming the field, and this happens
      // before any fragment is attempted.
      val _p__typename_ = _p__typename ?: throw IllegalStateException("__typename was not found")

      // Each inline fragment matching the typename re-reads the object from the start
      var onContentGroupSectionActions: HomeScreenQuery.OnContentGroupSectionActions? = null
      var onContentGroupSectionArticles: HomeScreenQuery.OnContentGroupSectionArticles? = null
      var onContentGroupSectionAvailability: HomeScreenQuery.OnContentGroupSectionAvailability? = null
      var onContentGroupSectionBookings: HomeScreenQuery.OnContentGroupSectionBookings? = null
      var onContentGroupSectionCanvases: HomeScreenQuery.OnContentGroupSectionCanvases? = null
      var onContentGroupSectionProducts: HomeScreenQuery.OnContentGroupSectionProducts? = null
      var onContentGroupSectionList: HomeScreenQuery.OnContentGroupSectionList? = null
      var onContentGroupSectionPasses: HomeScreenQuery.OnContentGroupSectionPasses? = null
      var onContentGroupSectionPlanTemplates: HomeScreenQuery.OnContentGroupSectionPlanTemplates? = null
      // possibleTypes(name).evaluate is true when the typename read above is in that one-element
      // set. The nine names tested below are all different, so for any given typename at most one
      // branch runs. Example: with "ContentGroupSectionCanvases", this test and the next three
      // fail, the fifth passes, the reader rewinds and reads items and height, and the other eight
      // fragment fields stay null.
      if (possibleTypes("ContentGroupSectionActions").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed every key of the section. Without this rewind, the
        // fragment adapter would start at the end of the object and find nothing to read.
        reader.rewind()
        onContentGroupSectionActions = OnContentGroupSectionActions.fromJson(reader, customScalarAdapters)
      }
      // The articles fragment also reads title and description, which the shared loop already
      // took. Both copies come from the same keys of the same buffered object, so they hold the
      // same values.
      if (possibleTypes("ContentGroupSectionArticles").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionArticles = OnContentGroupSectionArticles.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionAvailability").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionAvailability = OnContentGroupSectionAvailability.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionBookings").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionBookings = OnContentGroupSectionBookings.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionCanvases").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionCanvases = OnContentGroupSectionCanvases.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionProducts").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionProducts = OnContentGroupSectionProducts.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionList").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionList = OnContentGroupSectionList.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ContentGroupSectionPasses").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionPasses = OnContentGroupSectionPasses.fromJson(reader, customScalarAdapters)
      }
      // This is the last of the nine checks. Their order does not matter for reading, because at
      // most one of them can pass.
      if (possibleTypes("ContentGroupSectionPlanTemplates").evaluate(customScalarAdapters.adapterContext.variables(), _p__typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContentGroupSectionPlanTemplates = OnContentGroupSectionPlanTemplates.fromJson(reader, customScalarAdapters)
      }
      // If __typename matches none of the nine names, every fragment field stays null and the
      // section is still returned with its shared fields. An unrecognised section type is kept
      // rather than rejected.
      return HomeScreenQuery.Section(
        __typename = _p__typename_,
        title = _title,
        description = _description,
        link_text = _link_text,
        link_target = _link_target,
        pinned = _pinned,
        onContentGroupSectionActions = onContentGroupSectionActions,
        onContentGroupSectionArticles = onContentGroupSectionArticles,
        onContentGroupSectionAvailability = onContentGroupSectionAvailability,
        onContentGroupSectionBookings = onContentGroupSectionBookings,
        onContentGroupSectionCanvases = onContentGroupSectionCanvases,
        onContentGroupSectionProducts = onContentGroupSectionProducts,
        onContentGroupSectionList = onContentGroupSectionList,
        onContentGroupSectionPasses = onContentGroupSectionPasses,
        onContentGroupSectionPlanTemplates = onContentGroupSectionPlanTemplates
      )
    }

    /**
     * Writes the shared fields first. Each non-null fragment adapter then adds its own keys to the
     * same open object, so a section is written as one flat object, not as nested fragment
     * objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Section) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("link_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_text)
      writer.name("link_target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_target)
      writer.name("pinned")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pinned)
      // A null fragment writes nothing. For a Section produced by fromJson, at most one of these
      // nine is non-null, so at most one block below adds keys.
      if (value.onContentGroupSectionActions != null) {
        OnContentGroupSectionActions.toJson(writer, customScalarAdapters, value.onContentGroupSectionActions)
      }
      if (value.onContentGroupSectionArticles != null) {
        OnContentGroupSectionArticles.toJson(writer, customScalarAdapters, value.onContentGroupSectionArticles)
      }
      if (value.onContentGroupSectionAvailability != null) {
        OnContentGroupSectionAvailability.toJson(writer, customScalarAdapters, value.onContentGroupSectionAvailability)
      }
      if (value.onContentGroupSectionBookings != null) {
        OnContentGroupSectionBookings.toJson(writer, customScalarAdapters, value.onContentGroupSectionBookings)
      }
      if (value.onContentGroupSectionCanvases != null) {
        OnContentGroupSectionCanvases.toJson(writer, customScalarAdapters, value.onContentGroupSectionCanvases)
      }
      if (value.onContentGroupSectionProducts != null) {
        OnContentGroupSectionProducts.toJson(writer, customScalarAdapters, value.onContentGroupSectionProducts)
      }
      if (value.onContentGroupSectionList != null) {
        OnContentGroupSectionList.toJson(writer, customScalarAdapters, value.onContentGroupSectionList)
      }
      if (value.onContentGroupSectionPasses != null) {
        OnContentGroupSectionPasses.toJson(writer, customScalarAdapters, value.onContentGroupSectionPasses)
      }
      if (value.onContentGroupSectionPlanTemplates != null) {
        OnContentGroupSectionPlanTemplates.toJson(writer, customScalarAdapters, value.onContentGroupSectionPlanTemplates)
      }
    }

    /**
     * __typename sits at index 0, matching the 0 branch that feeds the required check after the
     * loop. The fragment-only keys are not listed, so the shared loop skips them.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "description", "link_text", "link_target", "pinned")
  }

  /**
   * Reads the fields specific to a canvases section from the rewound section object: a required
   * list of canvas items and an optional height.
   */
  object OnContentGroupSectionCanvases : Adapter<HomeScreenQuery.OnContentGroupSectionCanvases> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionCanvases {
      var _items: List<HomeScreenQuery.Item4?>? = null
      var _height: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The items use plain obj(), because neither Item4 nor Canvas rewinds, so they need no
          // buffering.
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item4.obj().nullable().list().fromJson(reader, customScalarAdapters)
          1 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // items must be present, though an empty array is accepted. height may be missing or null.
      return HomeScreenQuery.OnContentGroupSectionCanvases(
        items = _items!!,
        height = _height
      )
    }

    /**
     * Writes only keys and values, with no braces. Section.toJson calls this while the section
     * object is still open, so these keys land beside the shared ones.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionCanvases) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item4.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }

    val RESPONSE_NAMES: List<String> = listOf("items", "height")
  }

  /**
   * One entry of a canvases section: an optional title and an optional canvas description.
   */
  object Item4 : Adapter<HomeScreenQuery.Item4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item4 {
      var _title: String? = null
      var _canvas: HomeScreenQuery.Canvas? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _canvas = HomeScreenQuery_ResponseAdapter.Canvas.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional, so an item with neither key still produces an Item4 holding two
      // nulls.
      return HomeScreenQuery.Item4(
        title = _title,
        canvas = _canvas
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item4) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("canvas")
      HomeScreenQuery_ResponseAdapter.Canvas.obj().nullable().toJson(writer, customScalarAdapters, value.canvas)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "canvas")
  }

  /**
   * Reads the settings of one canvas entry. type and url are required strings, and the other four
   * fields are optional.
   */
  object Canvas : Adapter<HomeScreenQuery.Canvas> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Canvas {
      var _type: String? = null
      var _url: String? = null
      var _personal_token: String? = null
      var _native_loading: Boolean? = null
      var _include_context_variables: Boolean? = null
      var _native_browser: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type is kept as a plain String, not an enum, so any value the server sends is stored
          // unchanged.
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _personal_token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // native_loading, include_context_variables and native_browser are each nullable. A
          // missing or null flag reaches callers as null, not as false.
          3 -> _native_loading = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _include_context_variables = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _native_browser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A canvas missing type or url throws at the !! here. Because Item4 reads canvas through
      // nullable(), a JSON null canvas is accepted, but a canvas object without these two keys is
      // not.
      return HomeScreenQuery.Canvas(
        type = _type!!,
        url = _url!!,
        personal_token = _personal_token,
        native_loading = _native_loading,
        include_context_variables = _include_context_variables,
        native_browser = _native_browser
      )
    }

    /**
     * Always writes all six keys. Optional values that are null appear as explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Canvas) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("personal_token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.personal_token)
      writer.name("native_loading")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.native_loading)
      writer.name("include_context_variables")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.include_context_variables)
      writer.name("native_browser")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.native_browser)
    }

    val RESPONSE_NAMES: List<String> = listOf("type", "url", "personal_token", "native_loading", "include_context_variables", "native_browser")
  }

  /**
   * Reads the action items of an actions section from the rewound section object.
   */
  object OnContentGroupSectionActions : Adapter<HomeScreenQuery.OnContentGroupSectionActions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionActions {
      var _items: List<HomeScreenQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because Item rewinds to read its inline fragment. Switching to
          // obj() would hand Item a reader that cannot rewind.
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is required. An actions section with no items key throws here, and that failure
      // propagates through Section and Group.
      return HomeScreenQuery.OnContentGroupSectionActions(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionActions) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * Reads one action item. Unlike Section, it does not test __typename. After the first pass it
   * always rewinds and parses the item as OnContentGroupItemAction.
   */
  object Item : Adapter<HomeScreenQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass looks only for __typename and skips every other key.
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind happens unconditionally. Every item, whatever its __typename, must therefore
      // satisfy OnContentGroupItemAction, including that adapter's required type field.
      reader.rewind()
      val onContentGroupItemAction = OnContentGroupItemAction.fromJson(reader, customScalarAdapters)

      // __typename is checked only here, after the fragment has been parsed. A missing __typename
      // throws a NullPointerException at the !!, not the IllegalStateException that Section
      // raises.
      return HomeScreenQuery.Item(
        __typename = _p__typename!!,
        onContentGroupItemAction = onContentGroupItemAction
      )
    }

    /**
     * Writes __typename and then the action fields into the same object. The fragment gets no key
     * of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OnContentGroupItemAction.toJson(writer, customScalarAdapters, value.onContentGroupItemAction)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the action fields of an item: optional title, image and link_target, and a required type
   * decoded by the ContentGroupItemActionTypes adapter.
   */
  object OnContentGroupItemAction : Adapter<HomeScreenQuery.OnContentGroupItemAction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupItemAction {
      var _title: String? = null
      var _image: String? = null
      var _type: ContentGroupItemActionTypes? = null
      var _link_target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter converts the JSON value into a ContentGroupItemActionTypes. It is not
          // wrapped in nullable(), so handling of a JSON null here is left to that adapter.
          2 -> _type = ContentGroupItemActionTypes_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link_target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // type has no fallback. An item without a type key fails at the !! here, which also fails
      // the enclosing Item and the whole section list.
      return HomeScreenQuery.OnContentGroupItemAction(
        title = _title,
        image = _image,
        type = _type!!,
        link_target = _link_target
      )
    }

    /**
     * Writes the four keys in RESPONSE_NAMES order. type goes through the same enum adapter used
     * for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupItemAction) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("type")
      ContentGroupItemActionTypes_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("link_target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_target)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "image", "type", "link_target")
  }

  /**
   * Reads an articles section: its title, description and required list of article items.
   */
  object OnContentGroupSectionArticles : Adapter<HomeScreenQuery.OnContentGroupSectionArticles> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionArticles {
      var _title: String? = null
      var _description: String? = null
      var _items: List<HomeScreenQuery.Item1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The article items use plain obj(), because Item1 reads only flat string fields and
          // never rewinds.
          2 -> _items = HomeScreenQuery_ResponseAdapter.Item1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only items is required. title and description may be absent or null.
      return HomeScreenQuery.OnContentGroupSectionArticles(
        title = _title,
        description = _description,
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionArticles) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item1.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "description", "items")
  }

  /**
   * Reads one article entry, whose five fields are all optional strings.
   */
  object Item1 : Adapter<HomeScreenQuery.Item1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item1 {
      var _title: String? = null
      var _description: String? = null
      var _url: String? = null
      var _link_target: String? = null
      var _image: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link_target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty object gives an Item1 whose five fields are all null. Nothing is validated here.
      return HomeScreenQuery.Item1(
        title = _title,
        description = _description,
        url = _url,
        link_target = _link_target,
        image = _image
      )
    }

    /**
     * Writes every key, using JSON null for absent values. The key order differs from Item6's:
     * link_target comes before image here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item1) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("link_target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_target)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "description", "url", "link_target", "image")
  }

  /**
   * Reads an availability section: a required list of items, each holding one optional
   * resource_availability.
   */
  object OnContentGroupSectionAvailability : Adapter<HomeScreenQuery.OnContentGroupSectionAvailability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionAvailability {
      var _items: List<HomeScreenQuery.Item2?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item2.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionAvailability(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionAvailability) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item2.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * Wraps a single optional resource_availability object.
   */
  object Item2 : Adapter<HomeScreenQuery.Item2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item2 {
      var _resource_availability: HomeScreenQuery.Resource_availability? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resource_availability = HomeScreenQuery_ResponseAdapter.Resource_availability.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null resource_availability and a missing one both give an Item2 whose field is null.
      return HomeScreenQuery.Item2(
        resource_availability = _resource_availability
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item2) {
      writer.name("resource_availability")
      HomeScreenQuery_ResponseAdapter.Resource_availability.obj().nullable().toJson(writer, customScalarAdapters, value.resource_availability)
    }

    val RESPONSE_NAMES: List<String> = listOf("resource_availability")
  }

  /**
   * Reads the availability of one resource: the resource itself and seven required lists of time
   * ranges. Each list may contain null entries.
   */
  object Resource_availability : Adapter<HomeScreenQuery.Resource_availability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Resource_availability {
      var _resource: HomeScreenQuery.Resource? = null
      var _available_time_intervals: List<HomeScreenQuery.Available_time_interval?>? = null
      var _service_hours: List<HomeScreenQuery.Service_hour?>? = null
      var _booked: List<HomeScreenQuery.Booked?>? = null
      var _assigned: List<HomeScreenQuery.Assigned?>? = null
      var _blocked: List<HomeScreenQuery.Blocked?>? = null
      var _buffer: List<HomeScreenQuery.Buffer?>? = null
      var _available_time_slots: List<HomeScreenQuery.Available_time_slot?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // resource is read with obj(true): the fragment-backed Resource adapter rewinds, which
          // needs the buffered object.
          0 -> _resource = HomeScreenQuery_ResponseAdapter.Resource.obj(true).fromJson(reader, customScalarAdapters)
          // All seven list fields follow one pattern. The list must be present, each element may
          // be null, and each element is an object with start and end timestamps, plus a name for
          // some kinds.
          1 -> _available_time_intervals = HomeScreenQuery_ResponseAdapter.Available_time_interval.obj().nullable().list().fromJson(reader, customScalarAdapters)
          2 -> _service_hours = HomeScreenQuery_ResponseAdapter.Service_hour.obj().nullable().list().fromJson(reader, customScalarAdapters)
          3 -> _booked = HomeScreenQuery_ResponseAdapter.Booked.obj().nullable().list().fromJson(reader, customScalarAdapters)
          4 -> _assigned = HomeScreenQuery_ResponseAdapter.Assigned.obj().nullable().list().fromJson(reader, customScalarAdapters)
          5 -> _blocked = HomeScreenQuery_ResponseAdapter.Blocked.obj().nullable().list().fromJson(reader, customScalarAdapters)
          6 -> _buffer = HomeScreenQuery_ResponseAdapter.Buffer.obj().nullable().list().fromJson(reader, customScalarAdapters)
          7 -> _available_time_slots = HomeScreenQuery_ResponseAdapter.Available_time_slot.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All eight fields are required. A response that omits any one list throws at its !!, and
      // the exception propagates up through every enclosing adapter. An empty array is accepted.
      return HomeScreenQuery.Resource_availability(
        resource = _resource!!,
        available_time_intervals = _available_time_intervals!!,
        service_hours = _service_hours!!,
        booked = _booked!!,
        assigned = _assigned!!,
        blocked = _blocked!!,
        buffer = _buffer!!,
        available_time_slots = _available_time_slots!!
      )
    }

    /**
     * Writes resource first, through the same obj(true) wrapper used when reading, and then the
     * seven lists in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Resource_availability) {
      writer.name("resource")
      HomeScreenQuery_ResponseAdapter.Resource.obj(true).toJson(writer, customScalarAdapters, value.resource)
      writer.name("available_time_intervals")
      HomeScreenQuery_ResponseAdapter.Available_time_interval.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_intervals)
      writer.name("service_hours")
      HomeScreenQuery_ResponseAdapter.Service_hour.obj().nullable().list().toJson(writer, customScalarAdapters, value.service_hours)
      writer.name("booked")
      HomeScreenQuery_ResponseAdapter.Booked.obj().nullable().list().toJson(writer, customScalarAdapters, value.booked)
      writer.name("assigned")
      HomeScreenQuery_ResponseAdapter.Assigned.obj().nullable().list().toJson(writer, customScalarAdapters, value.assigned)
      writer.name("blocked")
      HomeScreenQuery_ResponseAdapter.Blocked.obj().nullable().list().toJson(writer, customScalarAdapters, value.blocked)
      writer.name("buffer")
      HomeScreenQuery_ResponseAdapter.Buffer.obj().nullable().list().toJson(writer, customScalarAdapters, value.buffer)
      writer.name("available_time_slots")
      HomeScreenQuery_ResponseAdapter.Available_time_slot.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_slots)
    }

    val RESPONSE_NAMES: List<String> = listOf("resource", "available_time_intervals", "service_hours", "booked", "assigned", "blocked", "buffer", "available_time_slots")
  }

  /**
   * Reads a resource by delegating to the ResourceFragment adapter. The first pass captures only
   * __typename, and then the reader is rewound so the fragment adapter sees the whole object.
   */
  object Resource : Adapter<HomeScreenQuery.Resource> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Resource {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first loop has consumed every key, so this rewind is what lets the fragment adapter
      // see the resource's keys at all.
      reader.rewind()
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)

      // The result keeps __typename next to the parsed fragment. A missing __typename throws at
      // the !! only after the fragment has already been parsed.
      return HomeScreenQuery.Resource(
        __typename = _p__typename!!,
        resourceFragment = resourceFragment
      )
    }

    /**
     * Writes __typename, and then the fragment adapter adds its fields to the same open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a start and end pair of Int timestamps. Both are required.
   */
  object Available_time_interval : Adapter<HomeScreenQuery.Available_time_interval> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Available_time_interval {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a JSON number as an Int. It is not nullable, so a null timestamp
          // fails here.
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No check relates the two values, so an end earlier than the start is stored unchanged.
      return HomeScreenQuery.Available_time_interval(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!
      )
    }

    /**
     * Both timestamps are always written as numbers, because the model fields are non-null Ints.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Available_time_interval) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp")
  }

  /**
   * Same shape as Available_time_interval but a separate model type: a required start timestamp
   * and a required end timestamp.
   */
  object Service_hour : Adapter<HomeScreenQuery.Service_hour> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Service_hour {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Service_hour(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Service_hour) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp")
  }

  /**
   * Reads a booked range: required start and end timestamps, plus optional account and owner
   * names.
   */
  object Booked : Adapter<HomeScreenQuery.Booked> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Booked {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _account_name: String? = null
      var _owner_name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _account_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _owner_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry missing either timestamp throws at its !! here. Missing names become null.
      return HomeScreenQuery.Booked(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        account_name = _account_name,
        owner_name = _owner_name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Booked) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("account_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.account_name)
      writer.name("owner_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_name)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp", "account_name", "owner_name")
  }

  /**
   * Reads an assigned range with an optional name. Its shape matches Blocked and
   * Available_time_slot.
   */
  object Assigned : Adapter<HomeScreenQuery.Assigned> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Assigned {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Assigned(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Assigned) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp", "name")
  }

  /**
   * Reads a blocked range: required start and end timestamps, plus an optional name.
   */
  object Blocked : Adapter<HomeScreenQuery.Blocked> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Blocked {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Blocked(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Blocked) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp", "name")
  }

  /**
   * Reads a buffer range, which has only the two required timestamps.
   */
  object Buffer : Adapter<HomeScreenQuery.Buffer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Buffer {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Buffer(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Buffer) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp")
  }

  /**
   * Reads an available slot: required start and end timestamps, plus an optional name.
   */
  object Available_time_slot : Adapter<HomeScreenQuery.Available_time_slot> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Available_time_slot {
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Available_time_slot(
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Available_time_slot) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("start_timestamp", "end_timestamp", "name")
  }

  /**
   * Reads a bookings section: a required list of entries, each wrapping one optional booking.
   */
  object OnContentGroupSectionBookings : Adapter<HomeScreenQuery.OnContentGroupSectionBookings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionBookings {
      var _items: List<HomeScreenQuery.Item3?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item3.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionBookings(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionBookings) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item3.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * Holds one optional booking. A JSON null booking is accepted and stored as null.
   */
  object Item3 : Adapter<HomeScreenQuery.Item3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item3 {
      var _booking: HomeScreenQuery.Booking? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _booking = HomeScreenQuery_ResponseAdapter.Booking.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Item3(
        booking = _booking
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item3) {
      writer.name("booking")
      HomeScreenQuery_ResponseAdapter.Booking.obj().nullable().toJson(writer, customScalarAdapters, value.booking)
    }

    val RESPONSE_NAMES: List<String> = listOf("booking")
  }

  /**
   * Reads one booking with 22 selected fields: ids, timestamps and flags, plus nested location,
   * resource, users, invitees, payment, online meetings and recurrence. Five of the nested objects
   * come from named fragments and are read through obj(true) so that their adapters can rewind.
   */
  object Booking : Adapter<HomeScreenQuery.Booking> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Booking {
      var _booking_id: String? = null
      var _organization_id: String? = null
      var _location: HomeScreenQuery.Location? = null
      var _resource: HomeScreenQuery.Resource1? = null
      var _title: String? = null
      var _notes: String? = null
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _created_timestamp: Int? = null
      var _ended_timestamp: Int? = null
      var _user: HomeScreenQuery.User1? = null
      var _created_by_user: HomeScreenQuery.Created_by_user? = null
      var _is_new: Boolean? = null
      var _is_approved: Boolean? = null
      var _is_canceled: Boolean? = null
      var _is_rejected: Boolean? = null
      var _origin: BookingOrigin? = null
      var _invitees: List<HomeScreenQuery.Invitee?>? = null
      var _payment: HomeScreenQuery.Payment? = null
      var _online_meeting: List<HomeScreenQuery.Online_meeting?>? = null
      var _external_id: String? = null
      var _recurrence: HomeScreenQuery.Recurrence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _booking_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _location = HomeScreenQuery_ResponseAdapter.Location.obj().nullable().fromJson(reader, customScalarAdapters)
          // Resource1, User1, Created_by_user, Payment and Recurrence all rewind, so each is read
          // through obj(true). nullable() sits outside obj(true), so a JSON null is consumed
          // before any buffering takes place.
          3 -> _resource = HomeScreenQuery_ResponseAdapter.Resource1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // ended_timestamp is the only nullable timestamp of the four. start, end and created are
          // required Ints.
          9 -> _ended_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _user = HomeScreenQuery_ResponseAdapter.User1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _created_by_user = HomeScreenQuery_ResponseAdapter.Created_by_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The four status flags use the non-null BooleanAdapter, so each must be a JSON boolean.
          // They are read independently, and nothing here limits how many of them are true.
          12 -> _is_new = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _is_approved = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _is_canceled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _is_rejected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // origin passes through BookingOrigin_ResponseAdapter wrapped in nullable(), so a JSON
          // null gives a null origin without reaching the enum adapter.
          16 -> _origin = BookingOrigin_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // invitees may be null as a whole or may contain null entries. Each Invitee that is
          // present must still carry a user and a status.
          17 -> _invitees = HomeScreenQuery_ResponseAdapter.Invitee.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> _payment = HomeScreenQuery_ResponseAdapter.Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // online_meeting may be null as a whole, and each entry may also be null.
          19 -> _online_meeting = HomeScreenQuery_ResponseAdapter.Online_meeting.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          20 -> _external_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> _recurrence = HomeScreenQuery_ResponseAdapter.Recurrence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nine fields are required here: both ids, three timestamps and the four flags. A booking
      // missing any of them throws at its !!. Since Item3 reads booking through nullable(), only a
      // JSON null booking is tolerated, not a partial one.
      return HomeScreenQuery.Booking(
        booking_id = _booking_id!!,
        organization_id = _organization_id!!,
        location = _location,
        resource = _resource,
        title = _title,
        notes = _notes,
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        created_timestamp = _created_timestamp!!,
        ended_timestamp = _ended_timestamp,
        user = _user,
        created_by_user = _created_by_user,
        is_new = _is_new!!,
        is_approved = _is_approved!!,
        is_canceled = _is_canceled!!,
        is_rejected = _is_rejected!!,
        origin = _origin,
        invitees = _invitees,
        payment = _payment,
        online_meeting = _online_meeting,
        external_id = _external_id,
        recurrence = _recurrence
      )
    }

    /**
     * Writes all 22 keys in RESPONSE_NAMES order. Each field uses the same wrapper chain as
     * fromJson, so null values come out as JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Booking) {
      writer.name("booking_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("location")
      HomeScreenQuery_ResponseAdapter.Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("resource")
      HomeScreenQuery_ResponseAdapter.Resource1.obj(true).nullable().toJson(writer, customScalarAdapters, value.resource)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("ended_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ended_timestamp)
      writer.name("user")
      HomeScreenQuery_ResponseAdapter.User1.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("created_by_user")
      HomeScreenQuery_ResponseAdapter.Created_by_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.created_by_user)
      writer.name("is_new")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_new)
      writer.name("is_approved")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_approved)
      writer.name("is_canceled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_canceled)
      writer.name("is_rejected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_rejected)
      writer.name("origin")
      BookingOrigin_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.origin)
      writer.name("invitees")
      HomeScreenQuery_ResponseAdapter.Invitee.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.invitees)
      writer.name("payment")
      HomeScreenQuery_ResponseAdapter.Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)
      writer.name("online_meeting")
      HomeScreenQuery_ResponseAdapter.Online_meeting.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.online_meeting)
      writer.name("external_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.external_id)
      writer.name("recurrence")
      HomeScreenQuery_ResponseAdapter.Recurrence.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurrence)
    }

    /**
     * Indexes 0 to 21 correspond to the when branches in fromJson. Inserting a name in the middle
     * shifts every later index and would require renumbering all the following branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking_id", "organization_id", "location", "resource", "title", "notes", "start_timestamp", "end_timestamp", "created_timestamp", "ended_timestamp", "user", "created_by_user", "is_new", "is_approved", "is_canceled", "is_rejected", "origin", "invitees", "payment", "online_meeting", "external_id", "recurrence")
  }

  /**
   * Reads a payment by capturing __typename and then handing the rewound object to the
   * PaymentFragment adapter.
   */
  object Payment : Adapter<HomeScreenQuery.Payment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Payment {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This rewind depends on Booking reading payment through obj(true). The first loop has
      // already consumed the object's keys.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Payment(
        __typename = _p__typename!!,
        paymentFragment = paymentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads one online meeting. meeting_id and join_url are required, and the other three strings
   * are optional.
   */
  object Online_meeting : Adapter<HomeScreenQuery.Online_meeting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Online_meeting {
      var _meeting_id: String? = null
      var _join_url: String? = null
      var _toll_number: String? = null
      var _toll_free_number: String? = null
      var _pass_code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _meeting_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _join_url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _toll_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _toll_free_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pass_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A meeting entry missing meeting_id or join_url throws here, even though the list and its
      // entries are nullable. Only a JSON null entry is tolerated.
      return HomeScreenQuery.Online_meeting(
        meeting_id = _meeting_id!!,
        join_url = _join_url!!,
        toll_number = _toll_number,
        toll_free_number = _toll_free_number,
        pass_code = _pass_code
      )
    }

    /**
     * Writes all five keys. Optional values that are null appear as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Online_meeting) {
      writer.name("meeting_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.meeting_id)
      writer.name("join_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.join_url)
      writer.name("toll_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.toll_number)
      writer.name("toll_free_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.toll_free_number)
      writer.name("pass_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pass_code)
    }

    val RESPONSE_NAMES: List<String> = listOf("meeting_id", "join_url", "toll_number", "toll_free_number", "pass_code")
  }

  /**
   * Reads the recurrence through the RecurrenceFragment adapter, after a first pass that captures
   * __typename.
   */
  object Recurrence : Adapter<HomeScreenQuery.Recurrence> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Recurrence {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads from the start of the buffered object that Booking obtained
      // through obj(true).
      reader.rewind()
      val recurrenceFragment = RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Recurrence(
        __typename = _p__typename!!,
        recurrenceFragment = recurrenceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Recurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.toJson(writer, customScalarAdapters, value.recurrenceFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the creating user through the UserFragment adapter, the same fragment adapter used by
   * User1 and User2.
   */
  object Created_by_user : Adapter<HomeScreenQuery.Created_by_user> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Created_by_user {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Created_by_user(
        __typename = _p__typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Created_by_user) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a location: a required location_id and an optional name. It has no fragment and is read
   * through plain obj().
   */
  object Location : Adapter<HomeScreenQuery.Location> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Location {
      var _location_id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A location object without location_id throws here. A JSON null location is handled earlier
      // by nullable() in Booking.
      return HomeScreenQuery.Location(
        location_id = _location_id!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Location) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("location_id", "name")
  }

  /**
   * Booking's resource. It decodes exactly like Resource, through ResourceFragment after a rewind,
   * but it is a separate model type.
   */
  object Resource1 : Adapter<HomeScreenQuery.Resource1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Resource1 {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Resource1(
        __typename = _p__typename!!,
        resourceFragment = resourceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Resource1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Booking's user, decoded through UserFragment after capturing __typename and rewinding.
   */
  object User1 : Adapter<HomeScreenQuery.User1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.User1 {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.User1(
        __typename = _p__typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.User1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads one invitee: a required user and a required status.
   */
  object Invitee : Adapter<HomeScreenQuery.Invitee> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Invitee {
      var _user: HomeScreenQuery.User2? = null
      var _status: InviteeStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User2 rewinds, so the user object is buffered with obj(true). There is no nullable()
          // here, so a JSON null user fails instead of yielding null.
          0 -> _user = HomeScreenQuery_ResponseAdapter.User2.obj(true).fromJson(reader, customScalarAdapters)
          // status is decoded by InviteeStatus_ResponseAdapter without nullable(), and the !!
          // below rejects a missing status key.
          1 -> _status = InviteeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Invitee(
        user = _user!!,
        status = _status!!
      )
    }

    /**
     * Writes user through the same obj(true) wrapper used for reading, followed by the status
     * enum.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Invitee) {
      writer.name("user")
      HomeScreenQuery_ResponseAdapter.User2.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("status")
      InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    val RESPONSE_NAMES: List<String> = listOf("user", "status")
  }

  /**
   * The invitee's user, decoded through UserFragment after capturing __typename and rewinding.
   */
  object User2 : Adapter<HomeScreenQuery.User2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.User2 {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.User2(
        __typename = _p__typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.User2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a plan-templates section: a required list of items, each with an optional title and an
   * optional plan template.
   */
  object OnContentGroupSectionPlanTemplates : Adapter<HomeScreenQuery.OnContentGroupSectionPlanTemplates> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionPlanTemplates {
      var _items: List<HomeScreenQuery.Item8?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item8.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionPlanTemplates(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionPlanTemplates) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item8.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * One entry of a plan-templates section.
   */
  object Item8 : Adapter<HomeScreenQuery.Item8> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item8 {
      var _title: String? = null
      var _plan_template: HomeScreenQuery.Plan_template? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Plan_template rewinds for its named fragment, hence obj(true) here. Item8 itself does
          // not rewind, so the items list uses plain obj().
          1 -> _plan_template = HomeScreenQuery_ResponseAdapter.Plan_template.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Item8(
        title = _title,
        plan_template = _plan_template
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item8) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("plan_template")
      HomeScreenQuery_ResponseAdapter.Plan_template.obj(true).nullable().toJson(writer, customScalarAdapters, value.plan_template)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "plan_template")
  }

  /**
   * Decodes a plan template through PlanTemplateFragment, after a first pass that captures
   * __typename.
   */
  object Plan_template : Adapter<HomeScreenQuery.Plan_template> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Plan_template {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val planTemplateFragment = PlanTemplateFragmentImpl_ResponseAdapter.PlanTemplateFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Plan_template(
        __typename = _p__typename!!,
        planTemplateFragment = planTemplateFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Plan_template) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlanTemplateFragmentImpl_ResponseAdapter.PlanTemplateFragment.toJson(writer, customScalarAdapters, value.planTemplateFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a list section: a required list of link items, each with optional text fields.
   */
  object OnContentGroupSectionList : Adapter<HomeScreenQuery.OnContentGroupSectionList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionList {
      var _items: List<HomeScreenQuery.Item6?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item6.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionList(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionList) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item6.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * Has the same five optional strings as Item1, but in a different key order. The two are
   * separate model types.
   */
  object Item6 : Adapter<HomeScreenQuery.Item6> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item6 {
      var _title: String? = null
      var _description: String? = null
      var _url: String? = null
      var _image: String? = null
      var _link_target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _link_target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is optional, so any object, even {}, produces an Item6.
      return HomeScreenQuery.Item6(
        title = _title,
        description = _description,
        url = _url,
        image = _image,
        link_target = _link_target
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item6) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("link_target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link_target)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "description", "url", "image", "link_target")
  }

  /**
   * Reads a passes section, whose items each hold an optional title and an optional product.
   */
  object OnContentGroupSectionPasses : Adapter<HomeScreenQuery.OnContentGroupSectionPasses> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionPasses {
      var _items: List<HomeScreenQuery.Item7?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item7.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionPasses(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionPasses) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item7.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * One entry of a passes section.
   */
  object Item7 : Adapter<HomeScreenQuery.Item7> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item7 {
      var _title: String? = null
      var _product: HomeScreenQuery.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Product rewinds for ProductFragment, so it is buffered with obj(true).
          1 -> _product = HomeScreenQuery_ResponseAdapter.Product.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Item7(
        title = _title,
        product = _product
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item7) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("product")
      HomeScreenQuery_ResponseAdapter.Product.obj(true).nullable().toJson(writer, customScalarAdapters, value.product)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "product")
  }

  /**
   * Decodes a product through ProductFragment, after a first pass that captures __typename.
   */
  object Product : Adapter<HomeScreenQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Product {
      var _p__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _p__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val productFragment = ProductFragmentImpl_ResponseAdapter.ProductFragment.fromJson(reader, customScalarAdapters)

      return HomeScreenQuery.Product(
        __typename = _p__typename!!,
        productFragment = productFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductFragmentImpl_ResponseAdapter.ProductFragment.toJson(writer, customScalarAdapters, value.productFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a products section: a required list of items, each pointing to an optional product
   * collection.
   */
  object OnContentGroupSectionProducts : Adapter<HomeScreenQuery.OnContentGroupSectionProducts> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.OnContentGroupSectionProducts {
      var _items: List<HomeScreenQuery.Item5?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = HomeScreenQuery_ResponseAdapter.Item5.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.OnContentGroupSectionProducts(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.OnContentGroupSectionProducts) {
      writer.name("items")
      HomeScreenQuery_ResponseAdapter.Item5.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  /**
   * One entry of a products section: an optional title and an optional product collection.
   */
  object Item5 : Adapter<HomeScreenQuery.Item5> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Item5 {
      var _title: String? = null
      var _product_collection: HomeScreenQuery.Product_collection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _product_collection = HomeScreenQuery_ResponseAdapter.Product_collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Item5(
        title = _title,
        product_collection = _product_collection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Item5) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("product_collection")
      HomeScreenQuery_ResponseAdapter.Product_collection.obj().nullable().toJson(writer, customScalarAdapters, value.product_collection)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "product_collection")
  }

  /**
   * Reads a product collection directly, with no fragment: seven required scalars, a required type
   * enum and an optional image.
   */
  object Product_collection : Adapter<HomeScreenQuery.Product_collection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Product_collection {
      var _product_collection_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _image: HomeScreenQuery.Image? = null
      var _is_public: Boolean? = null
      var _is_on_app: Boolean? = null
      var _created_timestamp: Int? = null
      var _product_count: Int? = null
      var _type: ProductType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _product_collection_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // description is read with the non-null StringAdapter. Unlike the description fields
          // elsewhere in this file, a JSON null here fails instead of yielding null.
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _image = HomeScreenQuery_ResponseAdapter.Image.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _is_public = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _is_on_app = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // product_count is a required Int taken as sent. The products themselves are not among
          // the selected keys.
          7 -> _product_count = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _type = ProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Eight fields are required, and only image may be missing. Example: a collection object
      // with every key except type throws at type = _type!!, even though all the other values were
      // read successfully.
      return HomeScreenQuery.Product_collection(
        product_collection_id = _product_collection_id!!,
        name = _name!!,
        description = _description!!,
        image = _image,
        is_public = _is_public!!,
        is_on_app = _is_on_app!!,
        created_timestamp = _created_timestamp!!,
        product_count = _product_count!!,
        type = _type!!
      )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order. The optional image is written as JSON null
     * when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Product_collection) {
      writer.name("product_collection_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.product_collection_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("image")
      HomeScreenQuery_ResponseAdapter.Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("is_public")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_public)
      writer.name("is_on_app")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_on_app)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("product_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.product_count)
      writer.name("type")
      ProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    val RESPONSE_NAMES: List<String> = listOf("product_collection_id", "name", "description", "image", "is_public", "is_on_app", "created_timestamp", "product_count", "type")
  }

  /**
   * Reads image metadata. All five fields are optional, so {} yields an Image holding only nulls.
   */
  object Image : Adapter<HomeScreenQuery.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeScreenQuery.Image {
      var _name: String? = null
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      var _timestamp: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // width, height and timestamp use NullableIntAdapter, so a JSON null or a missing key
          // becomes null rather than 0.
          2 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenQuery.Image(
        name = _name,
        url = _url,
        width = _width,
        height = _height,
        timestamp = _timestamp
      )
    }

    /**
     * Writes all five keys, so a round trip through fromJson turns a missing key into an explicit
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeScreenQuery.Image) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "url", "width", "height", "timestamp")
  }
}
