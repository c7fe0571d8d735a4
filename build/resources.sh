#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied, puts their classes on the classpath and runs aapt once
# over the app's and the libraries' resources: it writes R for every package and the resources apk Robolectric reads.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=(); packages=()
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  case "$aar" in
    "$target"/aars/*)
      unzip -qo "$dir/classes.jar" -d "$target/classes"
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)") ;;
  esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
bash stubs/server/make-keystore.sh "$target"
