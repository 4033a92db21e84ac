// Stand-in for the app's backend (TLS): makes the test certificate and the trust store with the JDK's keytool.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * dir 下：server.p12（服务器密钥与自签证书，SAN 为各主机名）、trust.p12（只含该证书，给应用的 -Djavax.net.ssl.trustStore）。
 * 已有 trust.p12 时不重做。口令都是 PASS。
 */
public final class Certs {
    public static final String PASS = "changeit";

    /** 供构建调用：java -cp target/classes standin.Certs target/standin */
    public static void main(String[] args) throws Exception {
        ensure(new File(args.length > 0 ? args[0] : StandIn.DIR));
    }

    static synchronized void ensure(File dir) throws IOException, InterruptedException {
        File trust = new File(dir, "trust.p12"), ks = new File(dir, "server.p12"), crt = new File(dir, "server.crt");
        if (trust.exists()) return;
        dir.mkdirs();
        ks.delete();
        crt.delete();
        StringBuilder san = new StringBuilder();
        for (String h : StandIn.HOSTS) san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(h);
        keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + StandIn.HOSTS[0], "-ext", san.toString(), "-keystore", ks.getPath(), "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "standin", "-keystore", ks.getPath(), "-storepass", PASS, "-file", crt.getPath());
        File tmp = new File(dir, "trust.p12.tmp");
        tmp.delete();
        keytool("-importcert", "-noprompt", "-alias", "standin", "-file", crt.getPath(), "-keystore", tmp.getPath(), "-storepass", PASS);
        if (!tmp.renameTo(trust)) throw new IOException("cannot write " + trust);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + ": " + out);
    }

    static SSLContext context(File dir) throws IOException, GeneralSecurityException, InterruptedException {
        ensure(dir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
