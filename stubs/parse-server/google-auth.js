// Stand-in for parse-server's "google" auth adapter, which checks the id token with Google.
// It accepts the id token that the app's Google sign-in stand-in (stubs/java/.../GoogleSignInAccount)
// issues for that id, an HMAC of the id under the shared signing key, refuses any other, and
// contacts nobody.
const crypto = require('crypto');
const Parse = require('parse/node').Parse;

function tokenFor(id, key) {
  return crypto.createHmac('sha256', key).update(id).digest('hex');
}

module.exports = {
  validateAuthData(authData, options) {
    const id = String(authData.id || '');
    const expected = tokenFor(id, options.signingKey);
    const given = String(authData.id_token || '');
    if (id && given.length === expected.length && crypto.timingSafeEqual(Buffer.from(given), Buffer.from(expected))) {
      return Promise.resolve();
    }
    return Promise.reject(new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Google auth is invalid for this user.'));
  },
  validateAppId() {
    return Promise.resolve();
  },
};
