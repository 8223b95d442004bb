// Stand-in for the app's backend, which cannot be had here: the in-memory data it serves,
// seeded from seed.json and then changed by the requests.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

/** All data of the backend. Field names map to the seed's snake_case keys (loginType = login_type). */
public final class State {

    public static final class Account {
        public long id;
        public String pwd;            // null for accounts made by social login
        public String nickname;
        public String avatar = "";
        public int gender = 3;        // 1 male, 2 female, 3 unknown
        public int role = 1;          // 1 normal user
        public int loginType;         // type of the last login: 1 Google, 2 Facebook, 3 visitor, 4 account+password
        public boolean canceled;
        public String favLanguage;    // language code or null (not chosen yet)
        public Integer typeId;        // third-party identity the account was created with, if any
        public String thirdToken;
        public long diamonds;         // coin balance
        public boolean vip;
    }

    /** A host of the feed, whom users chat with and call. */
    public static final class Anchor {
        public long id;
        public String nickname;
        public String avatar = "";
        public String country = "";
        public String language = "en";
        public String birthday = "";
        public String introduction = "";
        public int online = 1;        // 1 online, 2 busy, 0 offline
        public int price;             // coins per minute of a call
        public List<String> albums = new ArrayList<>();
    }

    public static final class Language {
        public String code;
        public String name;
        public String enName;
        public String icon = "";
        public String describe = "";
    }

    private static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Language> languages = new ArrayList<>();
        List<Anchor> anchors = new ArrayList<>();
    }

    private static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final TreeMap<Long, Account> accounts = new TreeMap<>();
    private final List<Language> languages = new ArrayList<>();
    private final TreeMap<Long, Anchor> anchors = new TreeMap<>();
    private final Map<String, Long> tokens = new HashMap<>();

    /** Reads a fresh state from the seed file. */
    public static State load(Path seedFile) throws IOException {
        Seed seed;
        try {
            seed = SEED_GSON.fromJson(Files.readString(seedFile), Seed.class);
        } catch (JsonParseException e) {
            throw new IOException("bad seed file " + seedFile + ": " + e.getMessage(), e);
        }
        if (seed == null) throw new IOException("empty seed file " + seedFile);
        State s = new State();
        if (seed.accounts != null) seed.accounts.forEach(a -> s.accounts.put(a.id, a));
        if (seed.languages != null) s.languages.addAll(seed.languages);
        if (seed.anchors != null) seed.anchors.forEach(a -> s.anchors.put(a.id, a));
        return s;
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized Anchor anchor(long id) {
        return anchors.get(id);
    }

    public synchronized List<Anchor> anchors() {
        return new ArrayList<>(anchors.values());
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The account the token was issued to, or null for a missing or unknown token. */
    public synchronized Account accountForToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized Account findByThirdParty(int typeId, String thirdToken) {
        for (Account a : accounts.values()) {
            if (a.typeId != null && a.typeId == typeId && Objects.equals(a.thirdToken, thirdToken)) return a;
        }
        return null;
    }

    /** Creates the account for a third-party identity seen for the first time. */
    public synchronized Account createThirdPartyAccount(int typeId, String thirdToken) {
        Account a = new Account();
        a.id = accounts.isEmpty() ? 10001 : accounts.lastKey() + 1;
        a.nickname = "User" + a.id;
        a.loginType = typeId;
        a.typeId = typeId;
        a.thirdToken = thirdToken;
        accounts.put(a.id, a);
        return a;
    }

    /** Issues a new token for the account (older tokens stay valid). */
    public synchronized String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return token;
    }

    /** Ends every session of the account: its tokens stop being valid. */
    public synchronized void endSessions(long accountId) {
        tokens.values().removeIf(id -> id == accountId);
    }

    public synchronized List<Language> languages() {
        return new ArrayList<>(languages);
    }

    public synchronized Language language(String code) {
        for (Language l : languages) if (l.code.equals(code)) return l;
        return null;
    }
}
