#!/bin/bash
# Unpacks each AAR's classes and compiles all resources with aapt into R.java files and an .ap_
set -e
t=target; rm -rf $t/generated-sources/r $t/aarx; mkdir -p $t/generated-sources/r $t/classes $t/test-classes $t/aarx
args=(); pk=()
for a in $t/aar-test/*.aar; do
  [ -f $t/aar/$(basename $a) ] && continue
  unzip -qo $a classes.jar -d $t/aarx && (cd $t/test-classes && unzip -qo ../aarx/classes.jar -x 'META-INF/*' || [ $? = 11 ])
done
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || [ $? = 11 ])
  [ -d $d/res ] && args+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages $(IFS=:; echo "${pk[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
