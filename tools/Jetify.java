// Rewrites a support-library AAR to AndroidX in place (the Android Gradle plugin's "jetifier"),
// using Google's jetifier-processor: java tools/Jetify.java <file.aar>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        for (String arg : args) {
            File in = new File(arg);
            // Output goes beside the input, which is replaced only after transform returns.
            File out = new File(arg + ".jetified.aar");
            processor.transform(Set.of(new FileMapping(in, out)), false);
            // The input still exists, so without REPLACE_EXISTING the move would throw
            // FileAlreadyExistsException.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
