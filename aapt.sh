# Unpacks the AARs into target/classes; Debian's aapt makes R and target/resources.ap_.
set -e
cd target
rm -rf aar ids gen && mkdir -p aar ids/values gen classes test-classes
res=() pkgs=()
for f in dependency/*.aar; do
  d=aar/$(basename $f .aar)
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  [ -d $d/res ] && res+=(-S $d/res) &&
    find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
{ echo '<resources>'; grep -rhoE '@\+id/\w+' ../src/main/res aar/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -S ids -J gen -F resources.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}")
javac -nowarn -d classes $(find gen -name '*.java')
javac -d test-classes ../stubs/Server.java
