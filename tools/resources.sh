#!/usr/bin/env bash
# Makes the Android resources for the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# runs Debian's aapt over the app's res and the AARs' res, and writes R for every package that uses it.
# The settings' addresses take the free port given for the stand-in server; target/standin.port keeps it.
# Usage: resources.sh <target dir> <framework-res.apk> <port>
set -euo pipefail
target=$1
framework=$2
port=$3
base=$(cd "$(dirname "$0")/.." && pwd)
app=com.huawei.partner360phone
# Packages of the source that read R without being the app package (their R extends the app's).
module_packages="com.huawei.partner360library com.huawei.cbg.wp.ui com.huawei.cit.widget com.huawei.cit.widget.secure
  com.huawei.safebrowser com.huawei.mobile.idesk com.huawei.cbg.phoenix com.huawei.cbg.phoenix.login
  com.huawei.cbg.phoenix.login.ui com.huawei.anyoffice.sdk.ui com.example.aadrms com.prolificinteractive.materialcalendarview"
# Packages whose R the first commit holds.
own_r="com.huawei.cbg.phoenix.modules com.huawei.cbg.phoenix.sitcompat"

rdir=$target/generated-sources/r
stamp=$target/resources.stamp
mkdir -p "$target/classes" "$target/test-classes" "$rdir"

# Unpack each AAR once: classes and libs into the class path, res (with the fixes aapt 10 needs) aside.
unpack() { # <aar> <classes dir>
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  [ -f "$dir/.unpacked" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir/x"
  unzip -q -o "$aar" -d "$dir/x"
  # Kotlin finds top-level functions (viewModelScope, bundleOf ...) through META-INF/*.kotlin_module.
  for j in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -x 'META-INF/*' -d "$classes"
    unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  done
  if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
    cp -r "$dir/x/res" "$dir/res"
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  fi
  touch "$dir/.unpacked"
}
for aar in "$target"/aars/*/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

# Run aapt only when something it reads changed.
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" \
      "$0" "$target/aars" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

mkdir -p "$target/res-port/values"
sed "s#127.0.0.1:8360#127.0.0.1:$port#" "$base/src/main/res/values/settings.xml" > "$target/res-port/values/settings.xml"
echo "$port" > "$target/standin.port"
args=(-S "$target/res-port" -S "$base/src/main/res")
packages=""
for aar in "$target"/aars/*/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/x/R.txt" ]; then
    packages="$packages $(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1)"
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$rdir" -F "$target/resources.ap_"

# The app's nested R classes are made open so that the other packages' R can extend them.
appr=$rdir/${app//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$appr"
types=$(sed -n -E 's/^    public static class ([a-z_]+) \{/\1/p' "$appr")
for p in $packages $module_packages; do
  [ "$p" = "$app" ] && continue
  case " $own_r " in *" $p "*) continue;; esac
  f=$rdir/${p//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done
    echo "}"
  } > "$f"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
touch "$stamp"
