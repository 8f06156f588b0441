// Run by gmavenplus (generate-sources). Each resolved aar: unpack, put its classes.jar on the class paths (own scope); then aapt
// -> R.java (app + every library package) + target/app.ap_; then Robolectric's com/android/tools/test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory), base = project.basedir
def manifest = new File(base, 'src/main/AndroidManifest.xml'), assets = new File(base, 'src/main/assets')
def rDir = new File(target, 'generated-sources/r'), apk = new File(target, 'app.ap_')
def pkgOf = { File m -> (m.text =~ /package\s*=\s*"([^"]+)"/)[0][1] }
// ${applicationId} in the manifest (the file provider's authority) is the app's package, as the Android build fills it in
def merged = new File(target, 'AndroidManifest.xml'); target.mkdirs()
merged.text = manifest.text.replace('${applicationId}', pkgOf(manifest)); manifest = merged
def jar = new DefaultArtifactHandler('jar'); jar.extension = 'jar'; jar.language = 'java'; jar.addedToClasspath = true

// aapt (v1) rejects things that aapt2 accepts and newer AARs use: <id/> tags, format= on android: attrs, forward @id refs
def sanitize = { File f ->
    def t = f.text
    def s = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
             .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)/, '$1$2')
             .replaceAll(/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/, '$1')
             .replace('="@id/', '="@+id/')
    if (s != t) f.text = s
}

// src/main/java minus the files that excluded-sources.txt names (one path a line, relative to src/main/java) is compiled,
// through a tree of links in target/included-sources; stubs/<name>/ (library stand-ins) compile with it, stubs/server with the tests
def javaDir = new File(base, 'src/main/java'), included = new File(target, 'included-sources')
def excluded = new File(base, 'excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
included.deleteDir()
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaDir.toPath().relativize(f.toPath()).toString()
    if (!excluded.remove(rel)) {
        def link = new File(included, rel); link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
    }
}
if (excluded) throw new IllegalStateException("excluded-sources.txt names files that do not exist: ${excluded}")
project.compileSourceRoots.remove(javaDir.path); project.addCompileSourceRoot(included.path)
new File(base, 'stubs').eachDir { if (it.name != 'server') project.addCompileSourceRoot(it.path) }
project.addTestCompileSourceRoot(new File(base, 'stubs/server/src').path)

def resDirs = [], packages = new LinkedHashSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}"), stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z -> z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        } }
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse { if (it.name.endsWith('.xml')) sanitize(it) }
        stamp.text = a.version
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) classes.withOutputStream { new java.util.zip.ZipOutputStream(it).close() }
    a.file = classes; a.artifactHandler = jar            // now Maven puts it on the class path like any jar
    if (new File(dir, 'libs').list()?.any { it.endsWith('.jar') }) log.warn("${a}: its libs/*.jar are NOT on the class path")
    def res = new File(dir, 'res')
    if (res.list()) { resDirs << res; packages << pkgOf(new File(dir, 'AndroidManifest.xml')) }
}

def appPackage = pkgOf(manifest)
packages.remove(appPackage)
rDir.mkdirs()
// the first -S wins: the app, then the libraries in Maven's order (a library before the ones it depends on)
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute(), out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed:\n${err}${out}\n${cmd.join(' ')}")
project.addCompileSourceRoot(rDir.path)

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
           "android_merged_assets=${assets.absolutePath}\nandroid_custom_package=${appPackage}\n"
