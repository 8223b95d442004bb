// Stand-in for the PCM recorder library's status listener (not served) under its obfuscated name:
// the seven callbacks of recorder.StatusListener as letters, as EmptyRecordListener overrides them.
package be;

public abstract class g_2 {
    public abstract void a(String filePath);

    public abstract void b(String filePath);

    public abstract void c(short[] data, int vol);

    public abstract void d(String msg);

    public abstract void e();

    public abstract void f();

    public abstract void g();
}
