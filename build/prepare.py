"""Build step run by Maven (generate-sources): unpacks the AARs, compiles all resources with Debian's aapt
into R and the resource APK that Robolectric loads, and copies the sources that are in the build.

usage: prepare.py <project dir> <build dir> <java home>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, out, java_home = sys.argv[1], sys.argv[2], sys.argv[3]
aar_files = os.path.join(out, 'aar-files')
aars = os.path.join(out, 'aars')
classes = os.path.join(out, 'classes')
test_classes = os.path.join(out, 'test-classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('monitor-', 'espresso-idling-resource-', 'core-1.7.0')  # androidx.test AARs
# packages whose R class is checked in with the sources: aapt must not make a second one
CHECKED_IN_R = {'androidx.lifecycle.runtime', 'androidx.test.core', 'androidx.test.core.ktx', 'androidx.test.ext.junit'}
# classes of old libraries built against the support library, loaded against androidx
SUPPORT_TO_ANDROIDX = [
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/v7/app/', b'androidx/appcompat/app/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/PagerAdapter', b'androidx/viewpager/widget/PagerAdapter'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/util/', b'androidx/collection/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/v7/widget/', b'androidx/appcompat/widget/'),
]


def relocate(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if data[:4] != b'\xca\xfe\xba\xbe' or b'android/support/' not in data:
        return data
    count = int.from_bytes(data[8:10], 'big')
    parts, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            parts.append(b'\x01' + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 5: 9, 6: 9}.get(tag, 5)
            parts.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                index += 1
        index += 1
    parts.append(data[i:])
    return b''.join(parts)


def relocate_name(name):
    for old, new in SUPPORT_TO_ANDROIDX:
        name = name.replace(old.decode(), new.decode())
    return name


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            path = os.path.join(dest, relocate_name(name) if name.endswith('.class') else name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(name)
            with open(path, 'wb') as f:
                f.write(relocate(data) if name.endswith('.class') else data)


def fix_res(src, dest):
    """The rewrites aapt v1 needs for current AAR resources; the meaning stays."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value
    for folder in os.listdir(src):
        api = re.search(r'-v(\d+)$', folder)
        if api and int(api.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            target = os.path.join(dest, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, text, flags=re.S)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            with open(target, 'w', encoding='utf-8') as f:
                f.write(text)


def fix_styleable(match):
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), match.group(0))
    return text.replace('<attr name="android:lStar"', '<attr name="android_lStar" format="float"')


def manifest_package(folder):
    path = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(path):
        return None
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def unpack():
    stamp = os.path.join(aars, '.done')
    files = sorted(glob.glob(os.path.join(aar_files, '*.aar')))
    listing = '\n'.join([open(__file__).read().split('def unpack')[0]] + files)
    if os.path.exists(stamp) and open(stamp).read() == listing:
        return
    for aar in files:
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(aars, name)
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        dest = test_classes if name.startswith(TEST_AARS) else classes
        for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
            if os.path.exists(jar):
                extract_jar(jar, dest)
        if os.path.isdir(os.path.join(folder, 'res')) and not name.startswith(TEST_AARS):
            fix_res(os.path.join(folder, 'res'), os.path.join(folder, 'res-fixed'))
    with open(stamp, 'w') as f:
        f.write(listing)


def uses_r(folder, package):
    """An R class is made for a library package that has resources or whose classes read its R."""
    if os.path.isdir(os.path.join(folder, 'res-fixed')) and os.listdir(os.path.join(folder, 'res-fixed')):
        return True
    jar = os.path.join(folder, 'classes.jar')
    if not os.path.exists(jar):
        return False
    needle = (package.replace('.', '/') + '/R$').encode()
    with zipfile.ZipFile(jar) as z:
        return any(needle in z.read(n) for n in z.namelist() if n.endswith('.class'))


def run_aapt():
    r_dir = os.path.join(out, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '--custom-package', 'com.android.netgeargenie',
           '-S', os.path.join(base, 'src/main/res')]
    # the support, account and billing SDKs' resources are the app's; so are those of the manifest's own package
    packages = ['netgear.support.com.support_sdk', 'com.torvilor.commonaccount', 'com.torvilor.commonbillingsdk', 'com.torvilor.insight']
    for folder in sorted(glob.glob(os.path.join(aars, '*'))):
        if os.path.basename(folder).startswith(TEST_AARS):
            continue
        if os.path.isdir(os.path.join(folder, 'res-fixed')):
            cmd += ['-S', os.path.join(folder, 'res-fixed')]
        package = manifest_package(folder)
        if package and package not in CHECKED_IN_R and package not in packages and uses_r(folder, package):
            packages.append(package)
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    cmd += ['--extra-packages', ':'.join(packages), '-J', r_dir, '-F', os.path.join(out, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    config = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(out, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
        f.write('android_custom_package=com.android.netgeargenie\n')


def copy_listed(src, dest, excluded, prefix=''):
    """Copies the files under src to dest, less those the list names (as prefix + path, or a folder ending in /)."""
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            key = prefix + rel
            if key in excluded or any(key.startswith(e) for e in excluded if e.endswith('/')):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, name), os.path.join(dest, rel))


def copy_sources():
    """The sources in the build: all of src/main/java and src/test/java but those that build/excluded.txt names
    (tests as test/<path>), and the stand-ins in stubs/."""
    excluded = {l.strip() for l in open(os.path.join(base, 'build/excluded.txt')) if l.strip() and not l.startswith('#')}
    dest, dest_tests = os.path.join(out, 'src-main'), os.path.join(out, 'src-test')
    copy_listed(os.path.join(base, 'src/main/java'), dest, excluded)
    copy_listed(os.path.join(base, 'src/test/java'), dest_tests, excluded, 'test/')
    # the stand-ins for the servers and devices the app talks to, which the tests and the start run
    servers = os.path.join(base, 'stubs/server/java')
    if os.path.isdir(servers):
        shutil.copytree(servers, dest_tests, dirs_exist_ok=True)
    # the small replacements of outside libraries that no registry serves
    stubs = os.path.join(base, 'stubs/java')
    if os.path.isdir(stubs):
        shutil.copytree(stubs, dest, dirs_exist_ok=True)

def build_native():
    """The stand-in for the app's missing native library (stubs/native), built for this machine's JVM."""
    dest = os.path.join(out, 'native')
    os.makedirs(dest, exist_ok=True)
    include = os.path.join(java_home, 'include')
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', include, '-I', os.path.join(include, 'linux'),
                    '-o', os.path.join(dest, 'libprodconfig.so'), os.path.join(base, 'stubs/native/prodconfig.c')],
                   check=True)


unpack()
run_aapt()
copy_sources()
build_native()
