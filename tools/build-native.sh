#!/usr/bin/env bash
# Builds the JNI stand-ins in stubs/native (the app's native library vshow-native, Glide's WebP decoder glide-webp
# on the system's libwebp) with gcc into $1/native,
# which surefire and the start command put on java.library.path.
set -euo pipefail; shopt -s nullglob
out=$1/native src=$2/stubs/native
mkdir -p "$out"
jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in "$src"/*.c; do
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$(basename "$c" .c | tr _ -).so" "$c" -lwebpdemux -lwebp
done
