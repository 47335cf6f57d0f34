#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
#     target/classes (tests' AARs to target/test-classes), their res/ is made readable for
#     Debian's old aapt;
#  2. stages src/main/java, less the files named in the left-out list ($1), as target/staged-src;
#  3. runs aapt over the app's, the stand-ins' and the AARs' resources: R.java for every package
#     in target/generated-sources/r and the resources apk that Robolectric loads;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
leftout=${1:-$here/build/left-out.txt}
t=$here/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-x" "$t/generated-sources/r"

resdirs=()
packages=()
unpack() { # $1 aar, $2 classes dir
  local aar=$1 name x
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$2"
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$x/res" ]; then
      # Old aapt: <id name=".."/> in values, format= on android: attributes in declare-styleable,
      # and "@id/" references to ids that no values file declares.
      find "$x/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
      find "$x/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$x/.done"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then resdirs+=(-S "$x/res"); fi
  local p
  p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && packages+=("$p")
  return 0
}
for a in "$t"/aar/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done

# Stage the sources: every file of src/main/java except those the left-out list names.
rm -rf "$t/staged-src"; mkdir -p "$t/staged-src"
(cd "$here/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | sort > "$t/all-sources.txt"
grep -v -e '^\s*#' -e '^\s*$' "$leftout" 2>/dev/null | sed 's/\s*#.*$//;s/\s*$//' | sort -u > "$t/left-out.sorted" || true
comm -23 "$t/all-sources.txt" "$t/left-out.sorted" | while read -r f; do
  mkdir -p "$t/staged-src/$(dirname "$f")"
  ln -s "$here/src/main/java/$f" "$t/staged-src/$f"
done

# R classes for the app's packages (the first commit imports R from each of these), for com.hjq.bar
# (the TitleBar stand-in's own) and for the AARs'.
app_packages=(com.garrilix.common com.garrilix.answer com.garrilix.ad.msdk com.ralrolio.common_business
  com.common.ct com.common.setting com.common.withdraw com.bytedance.sdk.dp.dpsdk_live com.hjq.shape
  com.hjq.bar)
app_packages+=(androidx.databinding.library) # R of the stand-in in stubs/androidx/databinding
extra=$(printf '%s\n' "${app_packages[@]}" "${packages[@]}" | grep -v '^com.garrilix.walk$' | sort -u | paste -sd: -)
assets=()
[ -d "$here/src/main/assets" ] && assets=(-A "$here/src/main/assets")
stubres=()
[ -d "$here/stubs/res" ] && stubres=(-S "$here/stubs/res")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${stubres[@]}" "${resdirs[@]}" \
  "${assets[@]}" -I "$fw" -J "$t/generated-sources/r" -F "$t/app-resources.apk" --extra-packages "$extra"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/app-resources.apk
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.garrilix.walk
EOF
