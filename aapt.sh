#!/bin/sh
# Compiles src/main/res with R.java's ids: aapt.sh <android-all jar> <androidx.test monitor aar>
set -e
mkdir -p target/gen/values target/monitor
awk 'BEGIN {print "<resources>"} / class / {t = $NF} / int / {sub(";", "", $6); print "<public type=\"" t "\" name=\"" $4 "\" id=\"" $6 "\"/>"} END {print "</resources>"}' \
    src/main/java/jp/solvelix/app/R.java > target/gen/values/public.xml
aapt p -f -M src/main/AndroidManifest.xml -S target/gen -S src/main/res -I "$1" -F target/resources.ap_
unzip -oq "$2" classes.jar -d target/monitor
unzip -oq target/monitor/classes.jar -d target/test-classes
