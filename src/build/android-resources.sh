#!/bin/bash
# Android resource steps of the Maven build (no Gradle here). Usage:
#   android-resources.sh TARGET PACKAGE FRAMEWORK_RES        unpack the AARs copied by maven-dependency-plugin
#   android-resources.sh TARGET PACKAGE FRAMEWORK_RES aapt   link res/ with aapt 1 into app.ap_ and R.java
set -euo pipefail
target=$1; package=$2; framework=$3; base=$(cd "$target/.." && pwd)
unpacked=$target/unpacked

if [ "${4:-}" != aapt ]; then
    rm -rf "$unpacked"; mkdir -p "$unpacked" "$target/classes" "$target/test-classes"
    manifests=()
    for kind in aars test-aars; do
        [ "$kind" = aars ] && classes=$target/classes || classes=$target/test-classes
        for aar in "$target/$kind"/*.aar; do
            [ -e "$aar" ] || continue
            # test-aars holds every AAR of the test scope: only those the app lacks are test-only
            [ "$kind" = test-aars ] && [ -e "$target/aars/$(basename "$aar")" ] && continue
            dir=$unpacked/$kind/$(basename "$aar" .aar)
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
            done
            if [ "$kind" = aars ]; then
                [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
                    -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
                manifests+=("$dir/AndroidManifest.xml")
            fi
        done
    done
    (IFS=:; echo -n "${manifests[*]}") > "$target/aar-manifests.txt"
    exit 0
fi

args=(-S "$base/src/main/res")
extra=()
for dir in "$unpacked"/aars/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # grep -c reads to the end: an early exit would fail the pipe (pipefail)
    if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && \
        [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//./\/}/R\\$")" != 0 ]; then
        extra+=("$pkg")
    fi
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$target/AndroidManifest.xml" -I "$framework" \
    "${args[@]}" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
