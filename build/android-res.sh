#!/usr/bin/env bash
# Android resource step of the Maven build (called by pom.xml in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# compiles the app's res with the libraries' res through Debian's aapt into the resources apk
# that Robolectric loads, and writes R for the app, for com.peltetor.adlib and for each library.
set -euo pipefail
base=$1
target=${2:-$base/target}
app_pkg=com.drararel.gamestart
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen" "$target/classes" "$target/test-classes"

unpack_classes() { # jar, destination
    unzip -qo "$1" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$2" || [ $? -eq 11 ]
}

res_args=()
lib_pkgs=()
for scope in aars test-aars; do
    dest=$target/classes
    [ "$scope" = test-aars ] && dest=$target/test-classes
    for aar in "$target/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        if [ "$(unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac 'android/support/')" -gt 0 ]; then
            java -jar "$target/tools/jarjar.jar" process "$base/build/support-to-androidx.rules" \
                "$dir/classes.jar" "$dir/classes-androidx.jar"
            mv "$dir/classes-androidx.jar" "$dir/classes.jar"
        fi
        [ -f "$dir/classes.jar" ] && unpack_classes "$dir/classes.jar" "$dest"
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unpack_classes "$jar" "$dest"; done
        [ "$scope" = aars ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            [ -n "$pkg" ] && lib_pkgs+=("$pkg")
        fi
    done
done

app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${app_res[@]}" "${res_args[@]}" \
    "${assets[@]}" --extra-packages com.peltetor.adlib -F "$target/resources.ap_"

# The libraries' R classes: each nested class extends the app's, which holds every merged id.
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$app_r"
kinds=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
    [ "$pkg" = "$app_pkg" ] && continue
    out=$gen/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for k in $kinds; do echo "    public static class $k extends $app_pkg.R.$k {}"; done
        echo "}"
    } > "$out"
done

# Where Robolectric finds the manifest and the resources apk (with the assets).
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
