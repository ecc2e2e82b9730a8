// Run by gmavenplus at initialize. Maven puts no AAR on a class path: each AAR the build resolves
// is unpacked under target/aar and its artifact repointed to its classes.jar, so that kapt, both
// compilers and the tests see its classes. The app's resources are then compiled together with
// the AARs' by Debian's aapt into the resources apk that Robolectric loads; aapt's R classes of
// the libraries become a generated source folder, while the committed R.java stays the app's R.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libraries = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { entry ->
                def out = new File(dir, entry.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(entry).bytes
            }
        }
        // aapt v1 reads an <id> tag only as <item type="id">.
        new File(dir, 'res').with { if (it.exists()) it.eachFileRecurse { f ->
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        } }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (a.scope in ['compile', 'runtime'] && res.list()) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        libraries << [res: res, pkg: pkg, size: new File(dir, 'R.txt').length()]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
[new File(project.basedir, 'stubs/java'), gen].each { project.addCompileSourceRoot(it.absolutePath) }
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
// The first -S wins a clash: the app's resources, then the libraries, largest first.
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-S', new File(project.basedir, 'src/main/res').path]
libraries.sort { -it.size }.each { cmd += ['-S', it.res.path] }
cmd += ['-I', project.properties['android.framework.res'], '-F', apk.path, '-J', gen.path,
        '--extra-packages', libraries*.pkg.unique().join(':')]
def proc = cmd.execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed: ${cmd.join(' ')}")
new File(gen, 'com/solterex/conductor/R.java').delete()

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=com.solterex.conductor
"""
