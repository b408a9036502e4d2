#!/usr/bin/env bash
# Copies src/main/java and stubs/ into target/filtered-src, less the globs of the pom's <build.excludes>
# (2nd argument, one glob a line, relative to src/main/java): kotlinc and javac both compile that copy.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); EXCLUDES=${2:-}
OUT=$BASE/target/filtered-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$OUT/"
shopt -s globstar nullglob
cd "$OUT"
n=0
for g in $EXCLUDES; do
  for f in $g; do [ -f "$f" ] && { rm -f "$f"; n=$((n+1)); }; done
done
find "$OUT" -type f ! -name '*.java' ! -name '*.kt' -delete
echo "filter-sources.sh: $n files left out"
