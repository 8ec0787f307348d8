#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the classes of each AAR into target/classes,
# patches their aapt2-only resource syntax for Debian's aapt, and makes R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aars
rm -rf "$out" target/generated-sources/aapt
mkdir -p "$out" target/classes target/generated-sources/aapt
IFS=: read -r -a aars < target/aars.txt || true
res_args=() packages=()
for aar in "${aars[@]}"; do
    dir="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d target/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|(<attr name="android:[A-Za-z]+") format="[^"]*"|\1|g' \
            -e 's|<attr format="[^"]*" (name="android:[A-Za-z]+")|<attr \1|g' \
            -e 's|"@id/|"@+id/|g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F target/resources.ap_
