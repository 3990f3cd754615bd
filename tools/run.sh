#!/usr/bin/env bash
# The start command: builds (mvn test-compile), then runs the app under Robolectric, its host here, with the
# shop server of stubs/server on 127.0.0.1:8866 (com.data.yjh.launch.Launch): prints what each screen shows
# and saves a PNG of the last one.
#   tools/run.sh [screenshot.png] [seconds each screen is given to load]
set -euo pipefail
cd "$(dirname "$0")/.."
[ "${SKIP_BUILD:-}" = 1 ] || mvn -B -q test-compile
cp=$(cat target/test-classpath.txt)
# Robolectric looks for android-all in the local Maven repository: the one this build used
repo=$(tr ':' '\n' <<<"$cp" | sed -n 's#/org/robolectric/android-all/.*##p' | head -1)
# Umeng's served SDK class (UMConfigure, called by MyApp) carries no stack map frames, which the verifier of
# Robolectric's instrumenting class loader rejects: that verification is off, as in the tests
exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dmaven.repo.local="$repo" -cp "target/test-classes:target/classes:$cp" com.data.yjh.launch.Launch "$@"
