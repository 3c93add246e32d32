/*
 * Serializes the variables of MobileAppCheckQuery into a JSON object for the request, and never
 * reads them back. toJson writes a key only for variables wrapped in Optional.Present. An Absent
 * variable therefore leaves no key at all, while Present(null) writes an explicit null. It writes
 * names and values only, so the caller must already have opened the enclosing JSON object and must
 * close it afterwards.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.type.adapter.MobileAppPlatform_ResponseAdapter

public object MobileAppCheckQuery_VariablesAdapter : Adapter<MobileAppCheckQuery> {
  /**
   * Variables only travel outward, so any attempt to decode them fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MobileAppCheckQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileAppCheckQuery,
  ) {
    // Every variable follows the same pattern. The Present check decides whether the key exists at
    // all, and the present() wrapper unwraps the value before the nullable adapter writes it. Keys
    // come out in the fixed order of these blocks.
    if(value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
    if(value.auth_token is Optional.Present) {
      writer.name("auth_token")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.auth_token)
    }
    if(value.location_id is Optional.Present) {
      writer.name("location_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if(value.organization_id is Optional.Present) {
      writer.name("organization_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.organization_id)
    }
    if(value.device_id is Optional.Present) {
      writer.name("device_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.device_id)
    }
    if(value.app_platform is Optional.Present) {
      writer.name("app_platform")
      // The platform goes through its enum adapter, made nullable and then present-unwrapped, so
      // it treats null the same way the string variables do.
      MobileAppPlatform_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.app_platform)
    }
    if(value.app_version is Optional.Present) {
      writer.name("app_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.app_version)
    }
    if(value.app_package_name is Optional.Present) {
      writer.name("app_package_name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.app_package_name)
    }
    if(value.os_version is Optional.Present) {
      writer.name("os_version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.os_version)
    }
  }
}
