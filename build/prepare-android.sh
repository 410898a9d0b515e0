#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin).
# 1. Unpacks the AARs that copy-dependencies put in target/aars: their classes.jar and libs/*.jar go
#    into target/classes (so that they are on the compile and test class path; META-INF/services
#    files are concatenated), their res/ is copied for aapt.
# 2. Runs Debian's aapt over src/main/res and the AARs' res: the R classes go to
#    target/generated-sources/r, the resource package that Robolectric loads (with src/main/assets) to
#    target/resources.ap_.
# 3. Lays target/src: src/main/java less the paths that pom.xml's build.excluded lists (a line !PATH
#    takes PATH back in from a folder left out), plus R.
# Usage: prepare-android.sh BASEDIR "EXCLUDED PATHS"
set -euo pipefail
base=$1
excluded=${2:-}
t=$base/target
aars=$t/aars
unpacked=$t/aar
classes=$t/classes
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$unpacked" "$classes"
# 1. AARs, once each (a stamp marks the unpacked ones)
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  [ -e "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/services/*' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$classes" || true
    for svc in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
      mkdir -p "$classes/$(dirname "$svc")"
      unzip -p "$jar" "$svc" >> "$classes/$svc"
      echo >> "$classes/$svc"
    done
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt knows neither android:lStar (API 31) nor aapt2's <id name="x"/> shorthand
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' \
      -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g'
  fi
  touch "$dir/.done"
done

# 2. aapt
res_args=()
packages=()
for dir in "$unpacked"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
packages+=(com.galnodex.component.ui)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${assets[@]}" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"

# 3. The source tree that kotlinc and javac compile
rm -rf "$t/src"
cp -rs "$base/src/main/java" "$t/src"
for path in $excluded; do
  case $path in '!'*|'#'*) ;; *) rm -rf "${t:?}/src/$path" ;; esac
done
# a line !PATH takes PATH back in from a folder left out above
for path in $excluded; do
  case $path in
    '!'*) path=${path#!}; mkdir -p "$t/src/$(dirname "$path")"; cp -rsfT "$base/src/main/java/$path" "$t/src/$path" ;;
  esac
done
cp -r "$t/generated-sources/r/." "$t/src/"
