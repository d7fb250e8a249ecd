#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs that dependency:copy-dependencies put in
target/aars (classes into target/classes, resources beside them), then links every resource with
Debian's aapt into target/resources.ap_ and writes the R classes into target/generated-sources/r."""
import glob, os, re, subprocess, zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the app's own code imports; they all name the one resource table.
APP_PACKAGES = ["com.clb.picshow", "com.clb.gallery", "com.galmerix.libsticker", "org.nordavia.instatextview"]

classes = os.path.join(TARGET, "classes")
os.makedirs(classes, exist_ok=True)
res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
    out = os.path.join(TARGET, "aar", os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        # aapt 1 knows no <id> tag
        for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            with open(values, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if fixed != text:
                with open(values, "w", encoding="utf-8") as f:
                    f.write(fixed)
    manifest = os.path.join(out, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.append(m.group(1))
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)

gen = os.path.join(TARGET, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages + APP_PACKAGES),
        "-F", os.path.join(TARGET, "resources.ap_")]
if subprocess.run(cmd).returncode != 0:
    raise SystemExit("aapt failed")
