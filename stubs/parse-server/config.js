// parse-server's configuration for the tests and local runs: PostgreSQL and the server on 127.0.0.1.
const path = require('path');

module.exports = {
  appId: 'app',
  masterKey: 'test-master-key',
  databaseURI: 'postgres://postgres@127.0.0.1:54330/parse',
  port: 1338,
  host: '127.0.0.1',
  mountPath: '/parse',
  serverURL: 'http://127.0.0.1:1338/parse',
  cloud: path.join(__dirname, 'cloud/main.js'),
  auth: { google: { module: path.join(__dirname, 'google-auth.js'), signingKey: 'legsplits-sign-in-stand-in' } },
  allowClientClassCreation: true,
  logLevel: 'warn',
};
