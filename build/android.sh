#!/usr/bin/env bash
# Run by Maven at validate (pom.xml, maven-antrun-plugin), which first lists the dependencies' paths in
# target/dependencies.properties. Maven puts no AAR's classes on a class path, so each AAR's
# classes.jar is unpacked into target/classes. Then Debian's aapt writes R for the app and, with each
# AAR's ids (its R.txt) added to a copy of src/main/res, R for each AAR's package, which its code reads.
set -euo pipefail
t=target
rm -rf $t/aar $t/res $t/r && mkdir -p $t/aar $t/classes $t/r && cp -r src/main/res $t/res
packages=app
for aar in $(grep -o '=/.*\.aar$' $t/dependencies.properties | cut -c2-); do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
{
    echo '<resources>'
    cat $t/aar/*/R.txt 2>/dev/null | awk '$1 == "int" && $2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
    echo '</resources>'
} > $t/res/values/aar_ids.xml
aapt package -f -m -J $t/r -M src/main/AndroidManifest.xml -S $t/res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#app:}"
javac -nowarn -d $t/classes $(find $t/r -name R.java)
