#!/usr/bin/env bash
# Maven puts no AAR on a class path and has no R classes for them. This unzips each AAR's
# classes.jar into target/classes, and links the app's resources with every AAR's through Debian's
# aapt into target/resources.apk (which Robolectric reads), writing the libraries' R classes to
# target/generated-sources/r. The app's own R.java is the committed one.
# Usage: tools/aars.sh TARGET_DIR (after dependency:build-classpath wrote TARGET_DIR/classpath.txt)
set -euo pipefail
target=$1
unpacked=$target/aars
generated=$target/generated-sources/r
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" "$target/classes"

package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

resources=(-S src/main/res)
packages=()
for path in $(tr ':' '\n' < "$target/classpath.txt"); do
  case $path in
    *.aar)
      dir=$unpacked/$(basename "$path" .aar)
      # exit 11: an AAR lacks one of these names
      unzip -qo "$path" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$dir" || [ $? -eq 11 ]
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
      done
      if [ -d "$dir/res" ]; then
        # aapt 1 knows no short <id name=…/> tag
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        resources+=(-S "$dir/res")
      fi
      [ -s "$dir/R.txt" ] && packages+=("$(package_of "$dir/AndroidManifest.xml")")
      ;;
    */android-all-*.jar) android_all=$path ;;
  esac
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
  -I "$android_all" -F "$target/resources.apk" -J "$generated" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
app=$(package_of src/main/AndroidManifest.xml)
rm "$generated/${app//.//}/R.java"
