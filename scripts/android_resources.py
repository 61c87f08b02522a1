#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (pom.xml, exec-maven-plugin).

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes
(the support library first, so the androidx copies of shared classes win), their resources are touched so
that aapt 1 reads them, then one aapt run makes R for the app, its module packages and every AAR package,
and target/resources.ap_, which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
MODULES = ["com.lanlatra.novel.modules_index", "com.lanlatra.novel.modules_bookstore"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

shutil.rmtree(unpacked, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")), key=lambda p: "com.android.support." not in p)
res_dirs, packages = [], []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    res = os.path.join(out, "res")
    if name.startswith("com.android.support.") or not os.path.isdir(res) or not os.listdir(res):
        continue
    for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(xml, encoding="utf-8") as f:
            text = f.read()
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        with open(xml, "w", encoding="utf-8") as f:
            f.write(text)
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res_dirs += ["-S", res]

r_dir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
                "-S", os.path.join(root, "src", "main", "res")] + res_dirs +
               ["-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(target, "resources.ap_"),
                "--extra-packages", ":".join(MODULES + packages)], check=True)
