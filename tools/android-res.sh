#!/usr/bin/env bash
# The resource step of the Maven build (generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes go to
#     target/classes, its res/ is made readable for Debian's aapt (v1, API 29 framework-res);
#  2. one aapt run links src/main/res with every library's res into target/resources.ap_ and
#     writes com.vallabex.R;
#  3. each library package whose bytecode reads its own R gets an R.java from its R.txt,
#     with the ids of that one aapt run.
# Usage: android-res.sh BASEDIR TARGET FRAMEWORK_RES_APK
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars; work=$target/aar-unpacked; gen=$target/generated-sources/r
stamp=$target/resources.ap_

if [ -f "$stamp" ] && [ -z "$(find "$base/pom.xml" "$base/src/main/res" "$base/src/main/AndroidManifest.xml" \
      "$base/src/main/assets" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

assets=$target/assets
rm -rf "$work" "$gen" "$assets"; mkdir -p "$work" "$gen" "$assets" "$target/classes" "$target/rtxt"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
resdirs=(); rpkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=("$dir/res")
  fi
  if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ] \
     && unzip -l "$dir/classes.jar" >/dev/null 2>&1 \
     && unzip -p "$dir/classes.jar" | grep -a "${pkg//.//}/R\\$" >/dev/null; then
    rpkgs+=("$pkg:$dir/R.txt")
  fi
done

# Make library res readable for aapt v1.
for res in "${resdirs[@]}"; do
  find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  # macros: inline <macro name="X">V</macro> into @macro/X uses, then drop them
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" 2>/dev/null || true)
  if [ -n "$macros" ]; then
    script=$(echo "$macros" | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|s#@macro/\1"#\2"#g; s#>@macro/\1<#>\2<#g|')
    { grep -rlE '@macro/' "$res" || true; } | xargs -r sed -i -E "$script"
    { grep -rlE '<macro ' "$res" || true; } | xargs -r sed -i -E '/<macro name="[^"]+">[^<]*<\/macro>/d'
  fi
  { grep -rl 'lStar' "$res" || true; } | xargs -r sed -i -E 's/ android:lStar="[^"]*"//g; /<attr name="android:lStar"\/>/d'
  find "$res" -path '*/values*' -name '*.xml' | xargs -r sed -i -E \
    -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item name="\1" type="dimen">\2</item>|g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s|(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"|\1|g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s|(<attr) format="[^"]*"([^>]*name="android:)|\1\2|g'
  find "$res" -type f -name '*.xml' ! -path '*/values*' | xargs -r sed -i -e 's|"@id/|"@+id/|g'
done

args=()
for res in "${resdirs[@]}"; do args+=(-S "$res"); done
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${args[@]}" -A "$assets" \
  -J "$gen" -F "$stamp.tmp" --output-text-symbols "$target/rtxt"
mv "$stamp.tmp" "$stamp"

# Each library package's R, from its own R.txt with the ids aapt gave.
all=$target/rtxt/R.txt
for entry in "${rpkgs[@]}"; do
  pkg=${entry%%:*}; rtxt=${entry#*:}
  out=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; val[key] = substr($0, index($0, $4)); next }
    {
      key = $2 " " $3; v = val[key]
      if (v == "" && $3 ~ /_android_lStar$/) { k2 = $2 " " substr($3, 1, length($3) - 14) "_lStar"; v = val[k2] }
      if (v == "") next
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      lines[$2] = lines[$2] "    public static " ($1 == "int[]" ? "final int[] " : "int ") $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" lines[order[i]] "  }"
      print "}"
    }' "$all" "$rtxt" > "$out"
done
