#!/usr/bin/env bash
# Build step (generate-sources): stages the app's sources, puts the AARs' classes on the class paths,
# jetifies ARouter, links the resources with Debian's aapt (R.java for every package that reads R) and
# writes Robolectric's test_config.properties. See ../shared/notes/BUILD-NOTES.md §1.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
android="$t/android"
fwres=/usr/share/android-framework-res/framework-res.apk
# Packages of the app whose code reads R; com.peachu.lite is the manifest's own.
app_packages="com.cb.peachu.home com.cb.peachu.imkit com.cb.peachu.storeui com.cb.peachu.mine com.cb.peachu.callkit
com.cb.peachu.sign com.cb.audio com.cb.peachu.ugc com.cb.call com.net.httpworker com.cb.router com.cb.peachu.giftkit
com.cb.peachu.favlan com.cb.peachu.login com.cb.peachu.programkit"

# 1. the app's sources, less the files still out of the build (build-excluded.txt)
rm -rf "$t/app-src"; mkdir -p "$t/app-src" "$android"
grep -vE '^\s*(#|$)' "$base/build-excluded.txt" | sed 's/\s*$//' > "$android/excluded.txt" 2>/dev/null || true
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$android/all.txt"
grep -vxFf "$android/excluded.txt" "$android/all.txt" > "$android/included.txt" || true
(cd "$base/src/main/java" && tar cf - -T "$android/included.txt") | (cd "$t/app-src" && tar xf -)

# 2. AAR classes onto the class paths (test-only AARs onto the test class path)
rm -rf "$android/aar"; mkdir -p "$android/aar" "$t/classes" "$t/test-classes"
tr ':' '\n' < "$android/aars-main.txt" | grep . > "$android/main.lst" || true
tr ':' '\n' < "$android/aars-test.txt" | grep . > "$android/test.lst" || true
res_args=(); packages=""
while read -r aar; do
  name=$(basename "$aar" .aar); dir="$android/aar/$name"
  unzip -qo "$aar" -d "$dir"
  out="$t/classes"; grep -qxF "$aar" "$android/main.lst" || out="$t/test-classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if grep -qxF "$aar" "$android/main.lst" && { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; }; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
    if [ -d "$dir/res" ]; then
      # aapt2-era values that aapt1 refuses
      find "$dir/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#$1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g' {} +
      res_args+=(-S "$dir/res")
    fi
  fi
done < <(cat "$android/test.lst")
for d in "$t/classes" "$t/test-classes"; do rm -rf "$d/META-INF/versions" "$d/module-info.class" "$d/META-INF/MANIFEST.MF"; done

# 3. ARouter 1.5.2, vlayout 1.2.40 and SmartRefreshLayout name pre-androidx classes: rewrite them to androidx
grep -rlE 'android/support/(v4/app|v4/view|v4/content|v4/widget|v7/widget|design/widget|annotation)/' "$t/classes/com/alibaba" "$t/classes/com/scwang" 2>/dev/null | while read -r c; do
  java "$base/tools/Jetify.java" "$base/tools/jetify.map" "$c"
done

# 4. resources: every @+id declared once more up front (aapt1 wants ids before their use)
mkdir -p "$android/ids/res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$android/aar"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$android/ids/res/values/ids.xml"
r_out="$t/generated-sources/r"; rm -rf "$r_out"; mkdir -p "$r_out"
extra=$(echo $app_packages | tr ' ' ':')$packages
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -I "$fwres" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$android/ids/res" \
  -J "$r_out" --extra-packages "$extra" -F "$android/resources.ap_" "${assets[@]}" >"$android/aapt.log" 2>&1 \
  || { cat "$android/aapt.log"; exit 1; }
find "$r_out" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +

# 5. Robolectric reads the manifest, the resources apk and the package from here
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
android_custom_package=com.peachu.lite
CFG
