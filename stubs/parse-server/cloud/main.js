// Stand-in for the billing service that ParseUtils.restorePurchases and getInvoice ask.
// Nobody has paid and no invoice is issued; only a call made with the master key (a test's own
// call to "setPaid") records a purchase for a user and package.

Parse.Cloud.define('restorePurchases', async (request) => {
  if (!request.user) return false;
  const query = new Parse.Query('Purchase');
  query.equalTo('user', request.user);
  query.equalTo('package', request.params.package);
  return (await query.first({ useMasterKey: true })) !== undefined;
});

Parse.Cloud.define('getInvoice', async () => null);

Parse.Cloud.define('setPaid', async (request) => {
  const user = Parse.User.createWithoutData(request.params.userId);
  const purchase = new Parse.Object('Purchase');
  purchase.set('user', user);
  purchase.set('package', request.params.package);
  await purchase.save(null, { useMasterKey: true });
  return true;
}, { requireMaster: true });
