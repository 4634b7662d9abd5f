#!/usr/bin/env bash
# Unpacks the AARs that dependency:copy-dependencies put in target/aars, puts their classes on the
# class path (target/classes, test-only ones in target/test-aar-classes) and runs Debian's aapt over
# the app's resources and every AAR's, writing R for the app and for each library package, and the
# resource package that Robolectric loads.
set -euo pipefail
base=${1:-.}
cd "$base"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aar/$n
    unzip -qo "$a" -d "$d"
    case "$n" in
        androidx.test*) dest=$t/test-aar-classes ;;
        *) dest=$t/classes ;;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    done
    case "$n" in androidx.test*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra=$(printf '%s:' "${pkgs[@]}"); extra=${extra%:}
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$extra"
