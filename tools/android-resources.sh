#!/usr/bin/env bash
# Called by the pom (antrun, generate-sources). Inputs come from the environment.
#  1. explodes every AAR copied by maven-dependency-plugin into $AAR_DIR/{main,test}/<group.artifact-version>/
#  2. rewrites three aapt2-only spellings in the AARs' res so that Debian's aapt (1) takes them, runs aapt
#     over the app's res + every main AAR's res -> app R.java, R.txt, resources.ap_; then writes each
#     library's R.java (package from its AndroidManifest.xml) from its own R.txt with the final ids
#     (source libraries in LIB_RES, "package=res-dir" pairs separated by spaces, get the same: their res dir
#     goes to aapt and they get an R.java with just their own symbols)
#  3. writes Robolectric's com/android/tools/test_config.properties pointing at the manifest and resources.ap_
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${APP_RES:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}" "${TEST_CONFIG:?}"

command -v "$AAPT" >/dev/null || { echo "error: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "error: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

explode() {  # explode <file.aar> <dir>
  rm -rf "$2"; mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}
for scope in main test; do
  mkdir -p "$AAR_DIR/$scope"
  for f in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$f" ] || continue
    explode "$f" "$AAR_DIR/$scope/$(basename "$f" .aar)"
  done
done

# aapt 1 (Debian) does not take two spellings that aapt2-built AARs use; rewrite them to the
# equivalent old forms (same resource names, same styleable layout):
#   <id name="x"/>                          ->  <item type="id" name="x"/>
#   <attr format="..." name="android:x"/>   ->  <attr name="android:x"/>   (format on a framework attr)
find "$AAR_DIR/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
#   <string name="x">%d of %ld</string>   ->  <string name="x" formatted="false">...  (aapt2 only warns on several
#                                             non-positional substitutions; aapt 1 stops)
find "$AAR_DIR/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
  's#<string name="([^"]+)">((?:(?!</string>).)*%[a-z](?:(?!</string>).)*%[a-z](?:(?!</string>).)*)</string>#<string name="$1" formatted="false">$2</string>#g'
#   "@id/x" in a layout before x is declared (aapt2 allows the forward reference) -> "@+id/x"
find "$AAR_DIR/main" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

res_args=()
for d in "$AAR_DIR"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
for pair in ${LIB_RES:-}; do res_args+=(-S "${pair#*=}"); done
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
# The merged manifest, as the Android Gradle plugin writes it: the package is the application id
# (BuildConfig.APPLICATION_ID), class names relative to the namespace spelled out; R stays in the namespace.
NAMESPACE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
MERGED_MANIFEST="$(dirname "$RES_APK")/AndroidManifest.xml"
sed -e "s#package=\"$NAMESPACE\"#package=\"$NAMESPACE.summitgolfschool\"#" -e "s#android:name=\"\.#android:name=\"$NAMESPACE.#g" \
  "$MANIFEST" > "$MERGED_MANIFEST"
SYM_DIR="$(dirname "$RES_APK")/aapt-symbols"; rm -rf "$SYM_DIR"; mkdir -p "$SYM_DIR"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MERGED_MANIFEST" --custom-package "$NAMESPACE" \
  -S "$APP_RES" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" \
  --output-text-symbols "$SYM_DIR" \
  -F "$RES_APK"

# R.java for each library: only the symbols in the library's own R.txt, with the app's final ids
# (what the Android Gradle plugin does; `aapt --extra-packages` would copy ALL ids into every
# library's R, ~2 MB of Java per library).
lib_r() {  # lib_r <final R.txt> <library R.txt> <package>
  local out="$GEN_DIR/${3//.//}"; mkdir -p "$out"
  awk -v pkg="$3" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3
      if (k in done) next; done[k] = 1
      if (!(k in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= nt; i++) { t = types[i]; print "  public static final class " t " {\n    private " t "() {}"; printf "%s", body[t]; print "  }" }
      print "}"
      if (missing) print "android-resources: " missing " symbols of " FILENAME " are not in the app" > "/dev/stderr"
    }' "$1" "$2" > "$out/R.java"
}
# libraries whose code reads their own R ship a non-empty R.txt; group them by manifest package
mkdir -p "$SYM_DIR/lib"
for d in "$AAR_DIR"/main/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && cat "$d/R.txt" >> "$SYM_DIR/lib/$pkg"
done
# source libraries: their own symbols come from an aapt run over their res dir alone
for pair in ${LIB_RES:-}; do
  pkg=${pair%%=*}; tmp="$SYM_DIR/src-$pkg"; mkdir -p "$tmp"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' "$pkg" > "$tmp/AndroidManifest.xml"
  "$AAPT" package -f -m -M "$tmp/AndroidManifest.xml" -S "${pair#*=}" -I "$FRAMEWORK_RES" -J "$tmp" --output-text-symbols "$tmp"
  cat "$tmp/R.txt" >> "$SYM_DIR/lib/$pkg"
done
for f in "$SYM_DIR"/lib/*; do
  [ -e "$f" ] && lib_r "$SYM_DIR/R.txt" "$f" "$(basename "$f")"
done

mkdir -p "$(dirname "$TEST_CONFIG")"
cat > "$TEST_CONFIG" <<PROPS
android_merged_manifest=$MERGED_MANIFEST
android_resource_apk=$RES_APK
PROPS
echo "android-resources: $(find "$GEN_DIR" -name R.java | wc -l) R.java files, $(( ${#res_args[@]} / 2 )) library res dirs"
