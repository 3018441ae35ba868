#!/usr/bin/env python3
"""Resources and R with Debian's aapt (v1, Android 10 framework).

Usage: aapt.py BASEDIR TARGETDIR

Copies the res/ of every AAR in TARGET/aar/*/ to TARGET/aar-res/<aar>/res, rewritten where aapt v1
cannot read what aapt2 accepts, then runs aapt once over the app's res/ (first, so it wins) and those
copies (as overlays). It writes:
  TARGET/resources.ap_                  the resource APK (manifest, resources.arsc, res/ files, assets/)
  TARGET/generated-sources/r            R.java for the app's package, the packages the code imports R
                                        from (r-packages.txt) and the package of every AAR that has R.txt
  TARGET/test-classes/com/android/tools/test_config.properties   for Robolectric's binary resources
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "http://schemas.android.com/apk/res/android"
A = "{%s}" % ANDROID
for prefix, uri in (("android", ANDROID), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(prefix, uri)

# What the framework offers apps: its public resources, as "type/name".
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
PUBLIC = {name for name, flags in re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+): flags=(0x\w+)", dump)
          if int(flags, 16) & 0x40000000}
ANY_FORMAT = "reference|string|integer|float|boolean|color|dimension|fraction"
FW_REF = re.compile(r"[@?]android:(?:(\w+)/)?([\w.]+)")


def known(value):
    """False when the text names a framework resource that API 29 does not have."""
    for kind, name in FW_REF.findall(value or ""):
        if (kind or "attr") + "/" + name not in PUBLIC:
            return False
    return True


MACROS = {}  # aapt2's <macro name="m">value</macro>: aapt v1 gets the value in place of @macro/m


def unmacro(text):
    return re.sub(r"@macro/([\w.]+)", lambda m: unmacro(MACROS[m.group(1)]), text) if text else text


def fix_values(root):
    """aapt2-only forms in a <resources> file, made plain for aapt v1."""
    for m in root.findall("macro"):
        root.remove(m)
    for element in root.iter():
        element.text = unmacro(element.text)
    for element in list(root):
        if element.tag == "id" or (element.tag == "dimen" and (element.text or "").endswith("%")):
            element.set("type", element.tag)  # <id name="x"/> is <item type="id" name="x"/>; a 30% dimen too
            element.tag = "item"
        if not known(element.text):
            root.remove(element)
            continue
        seen, styleable = set(), element.tag == "declare-styleable"
        for child in list(element):
            name = child.get("name", "")
            unknown = name.startswith("android:") and "attr/" + name[8:] not in PUBLIC
            if styleable and unknown:  # a local attr android_X keeps the field <Styleable>_android_X that classes read
                child.attrib.update(name="android_" + name[8:], format=ANY_FORMAT)
            elif unknown or not known(child.text) or (styleable and name in seen):
                element.remove(child)
            elif styleable and name.startswith("android:"):
                child.attrib.pop("format", None)  # the framework defines it; aapt v1 takes a format as a second one
            seen.add(name)


def fix_xml(root):
    """Drop framework attributes and references that API 29 lacks from a layout, drawable, ... file;
    let an id be named before the view that defines it, as aapt2 does."""
    for element in root.iter():
        for key in list(element.attrib):
            element.attrib[key] = unmacro(element.attrib[key]).replace("@id/", "@+id/")
            if (key.startswith(A) and "attr/" + key[len(A):] not in PUBLIC) or not known(element.attrib[key]):
                del element.attrib[key]


def copy_res(src, dest):
    for folder in sorted(os.listdir(src)):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue  # made for newer framework than aapt's; the default folders stand in
        os.makedirs(os.path.join(dest, folder))
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, target)
                continue
            tree = ET.parse(source)
            (fix_values if folder.startswith("values") else fix_xml)(tree.getroot())
            tree.write(target, encoding="utf-8", xml_declaration=True)


def main(base, target):
    base, target = os.path.abspath(base), os.path.abspath(target)
    aar_res, packages, overlays = os.path.join(target, "aar-res"), [], []
    shutil.rmtree(aar_res, ignore_errors=True)
    for aar_dir in sorted(os.listdir(os.path.join(target, "aar"))):
        folder = os.path.join(target, "aar", aar_dir)
        for aar in (f for f in os.listdir(folder) if f.endswith(".aar")):
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                names = z.namelist()
                if "res/values/values.xml" in names:
                    MACROS.update((m.get("name"), (m.text or "").strip()) for m in
                                  ET.fromstring(z.read("res/values/values.xml")).iter("macro"))
                manifest = z.read("AndroidManifest.xml").decode()
                if "R.txt" in names and z.read("R.txt").strip():
                    packages.append(re.search(r'package="([\w.]+)"', manifest).group(1))
                if not any(n.startswith("res/") and not n.endswith("/") for n in names):
                    continue
                raw = os.path.join(aar_res, aar_dir, "raw")
                z.extractall(raw, [n for n in names if n.startswith("res/")])
            copy_res(os.path.join(raw, "res"), os.path.join(aar_res, aar_dir, "res"))
            shutil.rmtree(raw)
            overlays += ["-S", os.path.join(aar_res, aar_dir, "res")]
    with open(os.path.join(base, "build", "r-packages.txt")) as f:
        packages += [line.strip() for line in f if line.strip() and not line.startswith("#")]
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "AndroidManifest.xml")
    with open(manifest) as f:
        app_package = re.search(r'package="([\w.]+)"', f.read()).group(1)
    packages.append(app_package)
    aapt = subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-I", FRAMEWORK,
                           "-M", manifest, "-S", os.path.join(base, "res")] + overlays + ["-A", os.path.join(base, "assets"), "-J", r_dir, "-F", apk])
    if aapt.returncode:
        sys.exit("aapt failed")
    # The same R in every other package (what --extra-packages does), without the javadoc that is most of its bulk
    with open(os.path.join(r_dir, "R.java")) as f:
        text = re.sub(r"/\*.*?\*/\s*", "", f.read(), flags=re.S)
    os.remove(os.path.join(r_dir, "R.java"))
    # aapt v1 has no navigation type: the graphs are res/xml files, and R.navigation names them too
    graphs = sorted(f[:-4] for f in os.listdir(os.path.join(base, "res", "xml"))
                    if f.endswith(".xml") and "<navigation" in open(os.path.join(base, "res", "xml", f)).read())
    ids = dict(re.findall(r"public static final int (\w+)=(0x\w+);", text.split("class xml {")[1].split("}")[0]))
    navigation = "".join("        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs)
    text = text.replace("    public static final class xml {",
                        "    public static final class navigation {\n%s    }\n    public static final class xml {" % navigation)
    for package in sorted(set(packages)):
        os.makedirs(os.path.join(r_dir, *package.split(".")), exist_ok=True)
        with open(os.path.join(r_dir, *package.split("."), "R.java"), "w") as f:
            f.write(re.sub(r"^package [\w.]+;", "package %s;" % package, text, count=1, flags=re.M))
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, app_package))


if __name__ == "__main__":
    main(*sys.argv[1:3])
